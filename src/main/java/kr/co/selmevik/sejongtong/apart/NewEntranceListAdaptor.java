/*
 * Binds a list of new-apartment entries into RecyclerView rows, and shows null entries as a bare
 * progress spinner. getItemViewType picks the row kind from whether the list slot is null,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills only item rows with
 * text and a Glide-loaded thumbnail. The list passed to the constructor is held by reference and
 * read on every count and bind, so callers that change it must notify the adapter. Tapping an item
 * row opens ApartDetailActivity with the bound entry's name and code.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.ApartNewEntranceData;

public class NewEntranceListAdaptor extends RecyclerView.Adapter {

    /**
     * View type codes returned by getItemViewType: 1 marks a real entry and 0 marks a null
     * placeholder slot.
     */
    private final int VIEW_ITEM   = 1;
    private final int VIEW_PROG   = 0;

    private int lastVisibleItem, totalItemCount;
    private int visibleThreshold = 5;

    private Context context = null;
    private List<ApartNewEntranceData> list = null;
    private ProgressBar mProgressbar;

    public static class ApartNewEntranceViewHolder extends RecyclerView.ViewHolder {

        private TextView f1_posTv = null;
        private TextView f2_nameTv = null;
        private TextView f3_companyTv = null;
        private TextView f4_infoTv = null;
        private TextView f5_BizNameTv = null;

        private ImageView f5_ThumbImg = null;
        public ProgressBar wait_imageloading_progressbar;

        /**
         * Replaced on every bind, so the click listener reads the entry this row currently shows
         * rather than the one it was created for.
         */
        private ApartNewEntranceData item = null;

        public ApartNewEntranceViewHolder(View itemView) {
            super(itemView);

            f1_posTv = (TextView) itemView.findViewById(R.id.tvField1);
            f2_nameTv = (TextView) itemView.findViewById(R.id.tvField2);
            f3_companyTv = (TextView) itemView.findViewById(R.id.tvField3);
            f4_infoTv = (TextView) itemView.findViewById(R.id.tvField4);
            f5_BizNameTv = (TextView) itemView.findViewById(R.id.tvField5);
            f5_ThumbImg = (ImageView) itemView.findViewById(R.id.imgField5);
            wait_imageloading_progressbar = (ProgressBar) itemView.findViewById(R.id.wait_imageLoading_progress);

            // Registered once per holder and reads item at tap time, so it relies on
            // onBindViewHolder having set item before any click.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentDetail = new Intent(v.getContext()
                            , ApartDetailActivity.class);
                    intentDetail.putExtra("TITLE",item.getApartName());
                    intentDetail.putExtra("CODE",item.getApartCode());

                    v.getContext().startActivity(intentDetail);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry at this position yields VIEW_PROG and any non-null entry yields VIEW_ITEM.
        return list.get(position) != null? VIEW_ITEM : VIEW_PROG;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;

        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.apart_new_entrance_list_item, parent, false);

            vh = new ApartNewEntranceViewHolder(view);
        } else {
            // The placeholder row is just a ProgressBar wrapped in an anonymous subclass, because
            // RecyclerView.ViewHolder is abstract.
            ProgressBar progressBar = new ProgressBar(parent.getContext());
            vh = new RecyclerView.ViewHolder(progressBar) {};
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Progress holders fall through untouched, so null list entries are never dereferenced
        // during binding.
        if (holder instanceof ApartNewEntranceViewHolder) {
            ApartNewEntranceData eachItem = list.get(position);

            ApartNewEntranceViewHolder vh1 = (ApartNewEntranceViewHolder) holder;
            vh1.item = eachItem;

            mProgressbar =  vh1.wait_imageloading_progressbar;
            String imgURL = "";
            // getPhoto must be non-null here, and an empty value selects the shared no-image
            // picture.
            if(eachItem.getPhoto().isEmpty()){
                // 값이 비어 있는 경우 공통 기본 이미지 로딩
                imgURL = "http://realty.example/Images/common_property/noimg_120x90.gif";
            } else {
                String noImgStr = "http://realty.example";
                imgURL = noImgStr + eachItem.getPhoto();
            }

            // Both callbacks return false, so Glide carries on with its default handling and sets
            // the loaded image, or its failure drawable, on the view itself.
            Glide.with(context)
                    .load(imgURL)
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
                    .into((((ApartNewEntranceViewHolder) holder).f5_ThumbImg));

            vh1.f1_posTv.setText(eachItem.getAddr());
            vh1.f2_nameTv.setText(eachItem.getApartName());

            // The %d slots need integer values from getHouseNo and getTotDongCnt. For example,
            // builder "A" with 500 and 7 gives "A / 500세대 / 7동".
            String str3 = String.format("%s / %d세대 / %d동"
                    , eachItem.getConstructionName()
                    , eachItem.getHouseNo()
                    , eachItem.getTotDongCnt());
            vh1.f3_companyTv.setText(str3);

            // Both months are inserted with %s, so whatever string the entry holds, including
            // "null", is shown as is.
            String str4 = String.format("입주일:%s / 전매일:%s"
                    , eachItem.getMoveMonthly()
                    , eachItem.getMonopolyMonthly());
            vh1.f4_infoTv.setText(str4);
            vh1.f5_BizNameTv.setText(eachItem.getBizName());
        }
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    /**
     * Keeps the caller's context, which every Glide load uses, and keeps the caller's list by
     * reference.
     */
    public NewEntranceListAdaptor(Context ctx, List<ApartNewEntranceData> itemList, RecyclerView recyclerView) {
        this.context = ctx;
        this.list = itemList;

        // The scroll listener is attached only when the view already has a LinearLayoutManager, so
        // setLayoutManager has to be called before this constructor runs.
        if(recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });
        }
    }
}
