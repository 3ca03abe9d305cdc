/*
 * Backs a grid of photo cells, each showing either a local file or a remote thumbnail with a
 * checkbox, and keeps each PhotoData's checked flag in the list passed to the constructor. getView
 * binds a cell and attaches three listeners: a long press opens the full-size viewer, a tap
 * toggles the check, and the checkbox writes its own state back to the item. Each listener finds
 * its item through the position stored in the view's tag, so a reused cell acts on the item it
 * currently shows. getCheckedPhoto then collects the checked items, and clearAllCheckBox resets
 * them.
 */
package kr.co.selmevik.sejongtong.realty.widget;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.FullImageViewActivity;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.PhotoData;

public class PhotoGridAdapter extends BaseAdapter {

	private final ArrayList<PhotoData> list;
	private final int layout;
	private final Context mContext;
	private LayoutInflater inflater = null;
	private int gridColWidth;
	private int gridColHeight;
	private boolean isDelMode;
	private final String title;

	public PhotoGridAdapter(final int layout, final Context mContext,
			final ArrayList<PhotoData> list, final boolean isDelMode,
			final String title, final int parentWidth, final int parentHeight) {
		this.layout = layout;
		this.mContext = mContext;
		this.list = list;
		this.isDelMode = isDelMode;
		this.title = title;
		// Cells are square and a little under half the parent width; for parentWidth 720 each cell
		// is 350 by 350.
		gridColWidth = (parentWidth / 2) - 10;
		gridColHeight = gridColWidth * 1;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Builds a new list on each call, in grid order, and returns an empty list when nothing is
	 * checked.
	 */
	public ArrayList<PhotoData> getCheckedPhoto() {
		final ArrayList<PhotoData> lst = new ArrayList<PhotoData>();
		for (final PhotoData pd : list) {
			if (pd.isChecked()) {
				lst.add(pd);
			}
		}
		return lst;
	}

	/**
	 * Unchecks every item; removing and reinserting each one at the same index leaves the list's
	 * size and order unchanged. Visible checkboxes change only after the grid is redrawn, for
	 * example through notifyDataSetChanged.
	 */
	public void clearAllCheckBox() {
		for (int i = 0; i < list.size(); i++) {
			final PhotoData pd = list.get(i);
			pd.setChecked(false);
			list.remove(i);
			list.add(i, pd);
		}
	}

	@Override
	public Object getItem(final int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,// convertView 가 재활용될 뷰다.
			final ViewGroup parent) {

		final PhotoData pd = (PhotoData) getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layout, null);
			TongUtilClass
					.recursiveViewSetTypeFace((ViewGroup) convertView);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);

			convertView.setLayoutParams(new AbsListView.LayoutParams(gridColWidth,
					gridColHeight));
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		//--이미지 설정
		final WebImageView imgView = holder.getImgView();
		// The plain tag holds the position for the listeners below; the keyed tag holds the holder
		// so a tap can reach this cell's checkbox.
		imgView.setTag(position);
		imgView.setTag(R.id.remote_img, holder);
		if (pd.getIsLocalFile()) {
			imgView.setImageUrl(true, pd.getFileNo());
		} else {
			imgView.setImageUrl(false,
					TongUtilClass.makeThumbnailUrl(pd.getPhotoLink()));
		}

		// Returning true consumes the long press, so the tap handler does not also run.
		imgView.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(final View v) {

				final int position = (Integer) ((WebImageView) v).getTag();
				final PhotoData item = (PhotoData) getItem(position);

				final Intent it = new Intent(mContext,
						FullImageViewActivity.class);
				it.putExtra("title", title);
				it.putExtra("photoLink", item.getPhotoLink());
				if (item.getIsLocalFile()) {
					it.putExtra("where", "local");
				} else {
					it.putExtra("where", "internet");
				}
				mContext.startActivity(it);

				return true;
			}
		});

		imgView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View arg0) {

				final int position = (Integer) ((WebImageView) arg0).getTag();
				final PhotoData item = (PhotoData) getItem(position);
				// A saved local file cannot be checked by a tap either, matching the checkbox rule.
				if (item.getIsLocalFile() && item.getIsSaved()) {
					return;
				}

				// Writes the toggled flag back into the list, then sets the checkbox, which also
				// fires its change listener with the same value.
				item.setChecked(!item.isChecked());
				list.set(position, item);
				((ViewHolder) arg0.getTag(R.id.remote_img)).getCheckBox()
						.setChecked(item.isChecked());
			}
		});

		//--체크박스 설정
		final CheckBox box = holder.getCheckBox();
		// The tag is updated before setChecked so that a listener left on a recycled checkbox,
		// which fires during setChecked, writes to this position and not the one the cell showed
		// before.
		box.setTag(position);
		box.setChecked(pd.isChecked());

		box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final CompoundButton buttonView,
					final boolean isChecked) {
				final CheckBox checkBox = (CheckBox) buttonView;
				final int position = (Integer) checkBox.getTag();

				final PhotoData item = (PhotoData) getItem(position);
				// A saved local file cannot stay checked: the box is forced back off, which runs
				// this listener once more with false and lands in this same branch.
				if (item.getIsLocalFile() && item.getIsSaved()) {
					checkBox.setChecked(false);
				} else {
					item.setChecked(isChecked);
					list.set(position, item);
				}
			}
		});

		return convertView;
	}

	public void showCheckBox() {
		isDelMode = true;
	}

	public void hideCheckBox() {
		isDelMode = false;
	}

	/**
	 * Caches one cell's checkbox and image view, looking each up the first time it is asked for.
	 */
	private class ViewHolder {

		private final View base;
		private CheckBox chkBox = null;
		private WebImageView imgView = null;

		ViewHolder(final View base) {
			this.base = base;
		}

		private View getBase() {
			return base;
		}

		private CheckBox getCheckBox() {
			if (chkBox == null) {
				chkBox = (CheckBox) base.findViewById(R.id.check_del);
			}
			return chkBox;
		}

		private WebImageView getImgView() {
			if (imgView == null) {
				imgView = (WebImageView) base.findViewById(R.id.remote_img);
			}
			return imgView;
		}
	}
}
