/*
 * Shows a coupon's pictures in a list and opens a full-screen viewer for the picture the user
 * taps. The constructor filters and copies the photos once, so later changes to the CouponData
 * never reach this adapter. getItemViewType picks the row kind from whether an entry is null, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then loads the picture with
 * Glide and wires a tap that opens PicViewActivity.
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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.data.CouponData;

/**
 * Shows the coupon and event pictures of one coupon, the photos of image type "1". Type "0" is the
 * header image and type "2" goes to CouponPhotoListDataAdapter. A null entry is drawn as a loading
 * spinner row.
 */
public class CouponEventPhotoListDataAdapter extends RecyclerView.Adapter {
	/**
	 * View type codes: getItemViewType returns VIEW_ITEM for a real photo and VIEW_PROG for a null
	 * entry, and onCreateViewHolder inflates by these values.
	 */
	private final int VIEW_ITEM = 1;
	private final int VIEW_PROG = 0;

	private List<CouponData.PhotoData> mPhotoListItem = new ArrayList<CouponData.PhotoData>();
	private String mTitle = "";

	/**
	 * Used for the Glide requests and to read the image-viewer title string.
	 */
	private Context context;

	/**
	 * Copies the photos of image type "1" in their original order.
	 */
	public CouponEventPhotoListDataAdapter(Context context, String mTitle,
			CouponData data, RecyclerView recyclerView) {
		this.context = context;
		this.mTitle = mTitle;

		// Each match is rebuilt through data.new because PhotoData is an inner class of
		// CouponData, so the adapter owns new objects; photos typed 0, 1, 2, 1 give a two-row
		// list.
		for (int i = 0; i < data.photoDataList.size(); i++) {
			if (data.photoDataList.get(i).getImageType().equals("1")) {
				CouponData.PhotoData photo = data.new PhotoData(data.photoDataList
						.get(i).getImageType(), data.photoDataList
						.get(i).getImageDir(), data.photoDataList
						.get(i).getImageFile(), data.photoDataList
						.get(i).getImageWidth(), data.photoDataList
						.get(i).getImageHeight(), data.photoDataList
						.get(i).getSortNo());
				mPhotoListItem.add(photo);
			}
		}
	}

	@Override
	public int getItemViewType(int position) {
		return mPhotoListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder vh;
		if (viewType == VIEW_ITEM) {
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.coupon_n_event_image_list_item, parent, false);

			vh = new CouponEventPhotoListViewHolder(v);
		} else {
			View v = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.progressbar_item, parent, false);

			vh = new ProgressViewHolder(v);
		}
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof CouponEventPhotoListViewHolder) {
			final CouponEventPhotoListViewHolder photoviewholder = (CouponEventPhotoListViewHolder) holder;
			final CouponData.PhotoData singlePhotoListItem = mPhotoListItem
					.get(position);
			photoviewholder.photoListItem = singlePhotoListItem;

			// The fixed host is followed directly by directory and file with no separator added,
			// so any slash must come from those values; final so the click listener below can
			// capture it.
			final String img_url = "http://coupon-images.example" + singlePhotoListItem.getImageDir()
					+ singlePhotoListItem.getImageFile();
			// Both callbacks return false, so Glide itself sets the loaded image or the failure
			// result on iv_image.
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

			// A new listener is set on every bind and replaces the one from the holder's previous
			// position, so a recycled row opens its current picture; the viewer title is the
			// coupon title with the image-viewer suffix appended.
			photoviewholder.iv_image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(v.getContext(), PicViewActivity.class);
					intent.putExtra("TITLE", mTitle + context.getString(R.string.txt_title_image_viewer));
					intent.putExtra("URL", img_url);
					v.getContext().startActivity(intent);
				}
			});

		} else {
			((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
		}
	}

	@Override
	public int getItemCount() {
		// The size of the filtered copy, which stays fixed after construction because nothing here
		// adds or removes entries.
		return mPhotoListItem.size();
	}

	public static class CouponEventPhotoListViewHolder extends
			RecyclerView.ViewHolder {
		public CouponData.PhotoData photoListItem;
		public ProgressBar wait_imageloading_progressbar;
		public ImageView iv_image;

		public CouponEventPhotoListViewHolder(View itemView) {
			super(itemView);

			iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
			wait_imageloading_progressbar = itemView.findViewById(R.id.wait_imageLoading_progress);
		}
	}

	public static class ProgressViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		public ProgressViewHolder(View v) {
			super(v);
			progressBar = v.findViewById(R.id.progressBar1);
		}
	}
}
