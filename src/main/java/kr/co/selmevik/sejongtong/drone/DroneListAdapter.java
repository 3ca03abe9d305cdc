/*
 * Displays a paged list of drone photo entries in a RecyclerView, using an item row for each
 * non-null entry and a progress-spinner row for each null entry. The constructor attaches a scroll
 * listener that calls the OnLoadMoreListener when the user nears the end of the list. The
 * `loading` flag then blocks further requests until the caller calls setLoaded. Tapping a banner
 * row opens its link. Tapping any other row first applies the login and payment checks, then opens
 * one of two picture viewers depending on the image's size.
 */
package kr.co.selmevik.sejongtong.drone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.common.LargePicViewActivity;
import kr.co.selmevik.sejongtong.common.PicViewActivity;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.DroneListData;

public class DroneListAdapter extends RecyclerView.Adapter{

	/**
	 * View-type codes returned by getItemViewType: VIEW_PROG for a null list entry, VIEW_ITEM
	 * otherwise.
	 */
	private final int VIEW_PROG = 0;

	private final int VIEW_ITEM = 1;
	/**
	 * Held by reference, not copied, so the caller adds or removes entries and then notifies the
	 * adapter; a null entry renders as the progress footer.
	 */
	private List<DroneListData.DroneListItem> droneListItem;
	private Context context;
	private String title;

	//  loading (기능)
	private OnLoadMoreListener onLoadMoreListener;
	/**
	 * True from the moment a load-more request fires until setLoaded is called, so continued
	 * scrolling does not request the same page again.
	 */
	private boolean loading;

	//    1페이지당 로딩 갯수
	private int pageItemCount = 15;
	/**
	 * A load triggers once the last visible position comes within this many rows of the total item
	 * count.
	 */
	private int visibleThreshold = 5;
	private int lastVisibleItem, totalItemCount;



	public DroneListAdapter(Context context, List<DroneListData.DroneListItem> items, RecyclerView recyclerview, String layoutTitle) {

		this.context = context;
		this.title = layoutTitle;
		this.droneListItem = items;

		// Paging works only with a LinearLayoutManager or a subclass of it; with any other layout
		// manager no scroll listener is added and onLoadMore never fires.
		if(recyclerview.getLayoutManager() instanceof LinearLayoutManager){  // addOnScrollListener

			LinearLayoutManager linearLayoutManager = (LinearLayoutManager)recyclerview.getLayoutManager();
			recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrolled(RecyclerView  recyclerView, int dx, int dy) {
					super.onScrolled(recyclerView, dx, dy);

					totalItemCount = linearLayoutManager.getItemCount();
					lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

					// Example with pageItemCount 15 and 15 items: last visible position 10 gives
					// 15 <= 15, so a load fires; position 9 gives 15 <= 14, so nothing happens. A
					// list shorter than pageItemCount never triggers a load.
					if (!loading
							&& totalItemCount >= pageItemCount
							&& totalItemCount <= (lastVisibleItem + visibleThreshold)) {// End has been reached
						if (onLoadMoreListener != null) {
							onLoadMoreListener.onLoadMore();
						}
						// The flag is set even when no listener is registered, so paging stays
						// blocked until setLoaded is called.
						loading = true;

					}
				}
			});
		}
	}

	@Override
	public int getItemViewType(int position) {

		return droneListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder vh;

		if (viewType == VIEW_ITEM) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.drone_list_item, parent, false);

			vh = new DroneListViewHolder(view, title);
		} else {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);

			vh = new ProgressViewHolder(view);
		}

		return vh;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

		if (holder instanceof DroneListViewHolder) {


			final DroneListData.DroneListItem droneListItem = this.droneListItem.get(position);

			final DroneListViewHolder dh = (DroneListViewHolder) holder;
			// The holder's click listener is created once in its constructor, so it reads
			// whichever item was last bound through this field.
			dh.droneListItem = droneListItem;

			final ProgressBar pb = dh.wait_imageloading_progressbar;

			// Both callbacks return false, which leaves Glide's normal handling in place: the
			// image is shown on success and the error path runs on failure.
			Glide
					.with(context)
					.load(droneListItem.getViewFileURL())
					.listener(new RequestListener<Drawable>() {
						@Override
						public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
							return false;
						}

						@Override
						public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
							return false;
						}
					})
					.into(dh.iv_image);

			// A "_banner_" entry shows only its image, with the title hidden; a null type throws a
			// NullPointerException here.
			if(droneListItem.getType().equals("_banner_")) {
				dh.tv_Title.setVisibility(View.GONE);
			} else {

				dh.tv_Title.setText(droneListItem.getTitle());
				dh.tv_Title.setVisibility(View.VISIBLE);

			}

		} else {
			((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
		}

	}

	public void setLoaded() {
		loading = false;
	}

	/**
	 * Sets the same flag a triggered load sets, which stops further load-more calls until
	 * setLoaded is called.
	 */
	public void setUnLoaded() {
		loading = true;
	}

	public int getPageItemCount() {
		return pageItemCount;
	}

	/**
	 * Sets the minimum item count the list must reach before scrolling can trigger a load.
	 */
	public void setPageItemCount(int pageItemCount) {
		this.pageItemCount = pageItemCount;
	}

	@Override
	public int getItemCount() {

		return droneListItem.size();

	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public static class DroneListViewHolder extends RecyclerView.ViewHolder{

		public TextView tv_Title;
		public ImageView iv_image;
		public ProgressBar wait_imageloading_progressbar;

		public DroneListData.DroneListItem droneListItem;

		/**
		 * Passed to SLog.toServer2 as the label for click logging.
		 */
		public String logTitle;

		public DroneListViewHolder(View view, final String logTitle) {
			super(view);

			this.logTitle = logTitle;

			tv_Title = (TextView)view.findViewById(R.id.tv_Title);
			iv_image = (ImageView)view.findViewById(R.id.iv_image);

			wait_imageloading_progressbar = (ProgressBar)view.findViewById(R.id.wait_imageLoading_progress);

			view.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {

					if(droneListItem.getType().equals("_banner_")) {
						// Banner keywords must be numeric; any other value throws a
						// NumberFormatException from parseInt.
						TongUtilClass.linkURLParser(v.getContext(), Integer.parseInt(droneListItem.getKeyWord()), true, "부동산브리핑", "목록배너",  "", droneListItem.getTitle(), droneListItem.getTitle(), null);
					} else {
						Boolean viewable = false;
						WebServiceCall application = (WebServiceCall) v.getContext().getApplicationContext();

						// If the menu is marked as login-only or charged, the user must be logged
						// in, and for charged menus must also have getPayYN true. Otherwise an
						// alert is shown and nothing opens. A menu with neither mark is always
						// viewable.
						if(application.getListBannerAndPopup().isFragmentMenuLoginService("1", "DroneListActivity") == true ||
								application.getListBannerAndPopup().isFragmentMenuChargeService("1", "DroneListActivity") == true)	{

							if(application.getAccount().isLogin())	{
								if(application.getListBannerAndPopup().isFragmentMenuChargeService("1", "DroneListActivity") == true) {
									if(application.getAccount().getPayYN()) {
										viewable=true;
									}
									else {
										TongUtilClass.chargeServiceAlert(v.getContext());
									}
								}
								else {
									viewable=true;
								}
							}
							else	{
								TongUtilClass.needLoginAlert(v.getContext(), 5001, droneListItem);
							}
						}
						else {
							viewable=true;
						}


						if(viewable) {

							SLog.toServer2(v.getContext().getApplicationContext(), "부동산브리핑", logTitle, "click", droneListItem.getTitle(), droneListItem.getImageFileURL(), "사진목록");

							// 큰이미지는 큰이미지 뷰어로.
							if(droneListItem.getImageWidth() >= 4096 || droneListItem.getImageHeight() >= 4096) {
								Intent intent = new Intent(v.getContext(), LargePicViewActivity.class);
								intent.putExtra("TITLE", droneListItem.getTitle());
								intent.putExtra("URL", droneListItem.getImageFileURL());
								v.getContext().startActivity(intent);
							}
							else {
								Intent intent = new Intent(v.getContext(), PicViewActivity.class);
								intent.putExtra("TITLE", droneListItem.getTitle());
								intent.putExtra("URL", droneListItem.getImageFileURL());
								v.getContext().startActivity(intent);
							}

						}  // if(viewable) end

					}

				}
			});
		}
	}

	/**
	 * Footer row for null list entries; onBindViewHolder sets it to indeterminate.
	 */
	public static class ProgressViewHolder extends RecyclerView.ViewHolder {
		public ProgressBar progressBar;

		public ProgressViewHolder(View v) {
			super(v);
			progressBar = (ProgressBar) v.findViewById(R.id.progressBar1);
		}
	}

}
