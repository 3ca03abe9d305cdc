/*
 * Shows a list of favorite stores in a RecyclerView and asks for more entries as the user nears
 * the end. The constructor attaches a scroll listener to the view's LinearLayoutManager. When the
 * last visible row comes within five of the end and no load is pending, the listener calls the
 * OnLoadMoreListener once and sets the loading flag, which stays set until the caller calls
 * setLoaded. Each non-null entry binds to a store row that loads its thumbnail with Glide and
 * opens FoodStoreDetailActivity on tap, while a null entry renders as a spinning progress row.
 */
package kr.co.selmevik.sejongtong.food;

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
import kr.co.selmevik.sejongtong.data.StoreFavoriteListData;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;

public class FoodStoreFavoriteListdataAdapter extends RecyclerView.Adapter {  //리스트 백그라운드 처리 (무한스크롤, 이미지 로딩 등등)

	/**
	 * VIEW_ITEM and VIEW_PROG are the two view types returned by getItemViewType and tested in
	 * onCreateViewHolder.
	 */
	private final int VIEW_ITEM = 1;
	private final int VIEW_PROG = 0;

	/**
	 * The caller's list is stored as given, and null entries in it mark progress rows.
	 */
	private List<StoreFavoriteListData> storeListItem;

	// 무한스크롤 용
	private int visibleThreshold = 5;
	/**
	 * Both are refreshed on every scroll event and compared as totalItemCount <= lastVisibleItem +
	 * visibleThreshold.
	 */
	private int lastVisibleItem, totalItemCount;
	/**
	 * True from the moment a load is requested until setLoaded is called; while it is true, no
	 * further onLoadMore call happens.
	 */
	private boolean loading;
	private OnLoadMoreListener onLoadMoreListener;
	private Context context;
	private ProgressBar mProgressbar;

	/**
	 * The RecyclerView must already have its layout manager set; if that is not a
	 * LinearLayoutManager, no scroll listener is added and load-more never fires.
	 */
	public FoodStoreFavoriteListdataAdapter(Context context, List<StoreFavoriteListData> storeListItem, RecyclerView recyclerView) {
		this.context = context;
		this.storeListItem = storeListItem;

		// 무한스크롤 용
		if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {

			final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
					.getLayoutManager();

			recyclerView
					.addOnScrollListener(new RecyclerView.OnScrollListener() {
						@Override
						public void onScrolled(RecyclerView recyclerView,
											   int dx, int dy) {
							super.onScrolled(recyclerView, dx, dy);

							totalItemCount = linearLayoutManager.getItemCount();
							lastVisibleItem = linearLayoutManager
									.findLastVisibleItemPosition();
							// Example: with 20 items and last visible position 15, 20 <= 15 + 5,
							// so a load starts; at position 14, 20 > 19 and nothing happens.
							if (!loading
									&& totalItemCount <= (lastVisibleItem + visibleThreshold)) {
								// End has been reached
								if (onLoadMoreListener != null) {
									onLoadMoreListener.onLoadMore();
								}
								// Set even when no listener is registered, so the check stays off
								// until setLoaded either way.
								loading = true;
							}
						}
					});
		}
	}

	@Override
	public int getItemViewType(int position) {
		// A null entry becomes VIEW_PROG, so a loading spinner can be shown by placing null in the
		// list.
		return storeListItem.get(position) != null ? VIEW_ITEM : VIEW_PROG;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
													  int viewType) {
		RecyclerView.ViewHolder vh;
		if (viewType == VIEW_ITEM) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.store_favorite_list_item, parent, false);

			vh = new StoreFavoriteListViewHolder(v);
		} else {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);

			vh = new ProgressViewHolder(v);
		}

		return vh;
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
		// Progress rows fall to the else branch and only have their spinner set to indeterminate.
		if (viewHolder instanceof StoreFavoriteListViewHolder) {
			StoreFavoriteListData storeItem = storeListItem.get(position);

			StoreFavoriteListViewHolder StoreViewHolder = (StoreFavoriteListViewHolder) viewHolder;
			// Stored on the holder so that the click listener opens the store currently bound,
			// since holders are reused across positions.
			StoreViewHolder.item = storeItem;

			mProgressbar = StoreViewHolder.wait_imageloading_progressbar;

			// An empty photo file name falls back to a fixed placeholder image; otherwise the file
			// name is appended to the host as the path.
			String imageUrl = storeItem.getPhotoMFileName().length() == 0 ? "http://store.example/Images/common_property/noimg_120x90.gif" :  "http://store.example" + storeItem.getPhotoMFileName();
			// Both listener methods return false, so Glide still places the loaded image or the
			// error into the thumbnail as usual.
			Glide.with(context).load(imageUrl).listener(new RequestListener<Drawable>() {
				@Override
				public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
					return false;
				}

				@Override
				public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
					return false;
				}}).into(StoreViewHolder.f5_ThumbImg);

			StoreViewHolder.f1_nameTv.setText(storeItem.getBusinessName());
			StoreViewHolder.f2_descTv.setText(storeItem.getBusinessSummary());
			StoreViewHolder.f3_posTv.setText(storeItem.getAddrDesc());
			StoreViewHolder.f4_telTv.setText(storeItem.getGPhone());

		} else {
			((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
		}
	}

	/**
	 * Holds the row's views, looked up once per holder, plus the item last bound to it.
	 */
	public static class StoreFavoriteListViewHolder extends RecyclerView.ViewHolder {

		private TextView f1_nameTv = null; // 업소명
		private TextView f2_descTv = null; // 한줄설명
		private TextView f3_posTv = null; // 주소
		private TextView f4_telTv = null; // 전화번호
		private ImageView f5_ThumbImg = null; // 썸네일 이미지
		private StoreFavoriteListData item = null; // 데이터 한줄
		public ProgressBar wait_imageloading_progressbar; // 이미지로딩용 프로그래스바

		public StoreFavoriteListViewHolder(View v) {
			super(v);
			f1_nameTv = v.findViewById(R.id.tvField1);
			f2_descTv = v.findViewById(R.id.tvField2);
			f3_posTv = v.findViewById(R.id.tvField3);
			f4_telTv = v.findViewById(R.id.tvField4);
			f5_ThumbImg = v.findViewById(R.id.imgField5);
			wait_imageloading_progressbar = v.findViewById(R.id.wait_imageLoading_progress) ;

			// A tap opens the detail screen with the store's name as "TITLE" and its code as
			// "CODE".
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {

					Intent goList = new Intent(v.getContext(), FoodStoreDetailActivity.class);

					goList.putExtra("TITLE", item.getBusinessName());
					goList.putExtra("CODE", item.getBusinessCode());

					v.getContext().startActivity(goList);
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

	@Override
	public int getItemCount() {
		return storeListItem.size();
	}


	/**
	 * Called by the owner after new items are added, so the next scroll near the end can request
	 * again.
	 */
	public void setLoaded() {
		loading = false;
	}

	/**
	 * Sets the flag directly, blocking load-more requests until setLoaded is called.
	 */
	public void setUnLoaded() {
		loading = true;
	}


	public void setOnLoadMoreListener(
			OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}
}
