/*
 * Feeds a RecyclerView with coupon photos. The constructor copies only the photos whose image type
 * is "2" out of the given CouponData. onBindViewHolder then loads each photo with Glide into its
 * ImageView, using a URL built from a fixed host plus the photo's directory and file name. Tapping
 * an image opens PicViewActivity with that same URL. A null list entry is typed as a progress row
 * and bound to an indeterminate progress bar instead of an image.
 */
package kr.co.selmevik.sejongtong.coupon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.CouponData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class CouponPhotoListDataAdapter extends RecyclerView.Adapter {
	/**
	 * getItemViewType returns VIEW_ITEM for non-null entries and VIEW_PROG for null ones, and
	 * onCreateViewHolder picks the row layout from these two values.
	 */
	private final int VIEW_ITEM = 1;
	private final int VIEW_PROG = 0;

	/**
	 * After construction this holds only type "2" photos. SetPhotoList can replace it wholesale,
	 * even with null, which getItemCount reports as zero rows.
	 */
	private List<CouponData.PhotoData> mPhotoListItem = new ArrayList<CouponData.PhotoData>();
	private String mTitle = "";

	private int visibleThreshold = 5;
	private int lastVisibleItem, totalItemCount;
	private boolean loading;
	private OnLoadMoreListener onLoadMoreListener;
	private Context context;

	public CouponPhotoListDataAdapter(Context context, String mTitle,
			CouponData data, RecyclerView recyclerView) {
		this.context = context;
		this.mTitle = mTitle;


		  // Only entries whose getImageType() equals "2" are kept, in their original order; for
		  // example, types "1","2","2" give two rows. equals is called on the type, so a null type
		  // throws NullPointerException.
		  for (int i = 0; i < data.photoDataList.size(); i++) {
		 if (data.photoDataList.get(i).getImageType().equals("2")) {
			  // PhotoData is an inner class, so each copy needs the enclosing CouponData through
			  // data.new. The copy carries type, directory, file, width, height and sort number.
			  CouponData.PhotoData photo = Objects.requireNonNull(data).new PhotoData( data.photoDataList
													  .get(i).getImageType(), data.photoDataList
													  .get(i).getImageDir(), data.photoDataList
													  .get(i).getImageFile(), data.photoDataList
													  .get(i).getImageWidth(), data.photoDataList
													  .get(i).getImageHeight(), data.photoDataList
													  .get(i).getSortNo());
			 mPhotoListItem.add(photo);
		  }
		}
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
					.getLayoutManager();

		}
	}

	/**
	 * Keeps the caller's list reference as is, so later changes to that list appear in the
	 * adapter. This method does not call notifyDataSetChanged itself.
	 */
	public void SetPhotoList(List<CouponData.PhotoData> data) {
		mPhotoListItem = data;
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry stands for a loading placeholder row rather than a photo.
		return mPhotoListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder vh;
		if (viewType == VIEW_ITEM) {

			// inflate your layout and pass it to view holder
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.coupon_n_event_image_list_item, parent, false);

			vh = new StorePhotoListViewHolder(v);
		} else {

			// inflate your layout and pass it to view holder
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.progressbar_item, parent, false);

			vh = new ProgressViewHolder(v);
		}
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// Holders made from progressbar_item fall to the else branch, which only turns on the
		// indeterminate spinner.
		if (holder instanceof StorePhotoListViewHolder) {
			final StorePhotoListViewHolder photoviewholder = (StorePhotoListViewHolder) holder;
			final CouponData.PhotoData singlePhotoListItem = mPhotoListItem
					.get(position);
			photoviewholder.photoListItem = singlePhotoListItem;

            ProgressBar wait_imageloading_progressbar = photoviewholder.wait_imageloading_progressbar;

			/** 이미지 불러오기 */
			final String img_url = "http://coupon-images.example" + singlePhotoListItem.getImageDir()
					+ singlePhotoListItem.getImageFile();
			Glide.with(context)
					.load(img_url)
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(
								GlideException e, Object model,
								Target<Drawable> target,
								boolean isFirstResource) {
								return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource,
								Object model, Target<Drawable> target,
								DataSource dataSource,
								boolean isFirstResource) {
							  return false;
						}
					})
					.into(photoviewholder.iv_image);
			SLog.w(img_url);

			// The listener is set again on every bind, so a recycled holder opens the photo now at
			// its position. The URL it sends is rebuilt the same way as img_url.
			photoviewholder.iv_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(v.getContext(), PicViewActivity.class);
					// The viewer title is mTitle with the R.string.txt_title_image_viewer text
					// appended.
					intent.putExtra("TITLE", mTitle + context.getString(R.string.txt_title_image_viewer));
					intent.putExtra("URL", "http://coupon-images.example" +
							singlePhotoListItem.getImageDir() +
							singlePhotoListItem.getImageFile());
					v.getContext().startActivity(intent);
				}
			});

		} else {
			((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
		}
	}

	public void setLoaded() {
		loading = false;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so no row is ever requested from it.
		return mPhotoListItem != null ? mPhotoListItem.size() : 0;
	}

	public static class StorePhotoListViewHolder extends
			RecyclerView.ViewHolder {
		/**
		 * photoListItem is assigned on each bind, while the two views are looked up once per
		 * inflated row.
		 */
		public CouponData.PhotoData photoListItem;
		public ProgressBar wait_imageloading_progressbar;
		public ImageView iv_image;

		public StorePhotoListViewHolder(View itemView) {
			super(itemView);

			iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
			wait_imageloading_progressbar = itemView.findViewById(R.id.wait_imageLoading_progress);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
	}

	public static class ProgressViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		public ProgressViewHolder(View v) {
			super(v);
			progressBar =  v.findViewById(R.id.progressBar1);
		}
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

}
