/*
 * Binds one summary row per RealtySummaryData: a label with the item name and amount, plus up to
 * four image buttons that show which type codes (101 to 104) have a count above zero. The buttons
 * work as slots filled in a fixed order, so the types that are present move into the first free
 * slots and do not keep fixed positions. Each shown button's tag carries the item code and type
 * code. A tap passes that tag and the row position to the SummaryButtonEventListener set through
 * setListener. ViewHolder looks up views lazily and keeps the row's current position for those
 * callbacks.
 */
package kr.co.selmevik.sejongtong.realty.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.RealtySummaryData;

public class RealtyFastSearchWidgetAdapter extends BaseAdapter {

	private final List<RealtySummaryData> list;
	private final int layout;
	private LayoutInflater inflater = null;
	private SummaryButtonEventListener listener;

	public RealtyFastSearchWidgetAdapter(final Context context, final List<RealtySummaryData> list,
		final int layout) {
		this.list = list;
		this.layout = layout;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(final int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	public void setListener(final SummaryButtonEventListener listener) {
		this.listener = listener;
	}

	@Override
	public synchronized View getView(final int position, View convertView,
		final ViewGroup parent) {

		final RealtySummaryData realtySummaryData = (RealtySummaryData) getItem(position);

		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(layout, null);
			TongUtilClass
				.recursiveViewSetTypeFace((ViewGroup) convertView);
			// A new holder records the position; a reused one has pos updated in the else branch,
			// so its button callbacks report the row it now shows.
			holder = new ViewHolder(convertView, position);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			holder.pos = position;
		}

		// For example, item name "A" with amount 12 gives the label "A(12)".
		holder.getRealtyTypeName().setText(
			realtySummaryData.getItemName() + "("
				+ realtySummaryData.getAmount() + ")");

		//1
		holder.getRentBtn().setVisibility(View.GONE);
		// A recycled row still shows the previous item's buttons, so each slot is hidden, its tag
		// emptied and its background removed before this item's types are placed.
		holder.getRentBtn().setTag("");
		holder.getRentBtn().setBackgroundDrawable(null);
		// Type 104 can only take the first slot, rentBtn (btn4), and its tag is "code,104" with no
		// space, while the other types use ", ".
		if (realtySummaryData.getTy104Count() > 0) {
			holder.getRentBtn().setVisibility(View.VISIBLE);
			holder.getRentBtn().setBackgroundResource(R.drawable.btn_rental);
			holder.getRentBtn().setTag(realtySummaryData.getItemCode() + "," + "104");
		}

		//2
		holder.getMonthlyRentBtn().setVisibility(View.GONE);
		holder.getMonthlyRentBtn().setTag("");
		holder.getMonthlyRentBtn().setBackgroundDrawable(null);
		if (realtySummaryData.getTy103Count() > 0) {
			// Each type goes into the first slot still GONE, in the order rentBtn, monthlyRentBtn,
			// leaseBtn, tradeBtn; each check looks only at slots already cleared earlier in this
			// call. Example: counts 0, 2, 0, 5 for types 104, 103, 102, 101 put btn_mrent with
			// "code, 103" on rentBtn and btn_sale with "code, 101" on monthlyRentBtn, and leave
			// leaseBtn and tradeBtn hidden.
			if (holder.getRentBtn().getVisibility() == View.GONE) {
				holder.getRentBtn().setVisibility(View.VISIBLE);
				holder.getRentBtn().setBackgroundResource(R.drawable.btn_mrent);
				holder.getRentBtn().setTag(realtySummaryData.getItemCode() + ", " + "103");
			} else if (holder.getMonthlyRentBtn().getVisibility() == View.GONE) {
				holder.getMonthlyRentBtn().setVisibility(View.VISIBLE);
				holder.getMonthlyRentBtn().setBackgroundResource(R.drawable.btn_mrent);
				holder.getMonthlyRentBtn().setTag(realtySummaryData.getItemCode() + ", " + "103");
			}
		}

		//3
		holder.getLeaseBtn().setVisibility(View.GONE);
		holder.getLeaseBtn().setTag("");
		holder.getLeaseBtn().setBackgroundDrawable(null);
		if (realtySummaryData.getTy102Count() > 0) {
			if (holder.getRentBtn().getVisibility() == View.GONE) {
				holder.getRentBtn().setVisibility(View.VISIBLE);
				holder.getRentBtn().setBackgroundResource(R.drawable.btn_lease);
				holder.getRentBtn().setTag(realtySummaryData.getItemCode() + ", " + "102");
			} else if (holder.getMonthlyRentBtn().getVisibility() == View.GONE) {
				holder.getMonthlyRentBtn().setVisibility(View.VISIBLE);
				holder.getMonthlyRentBtn().setBackgroundResource(R.drawable.btn_lease);
				holder.getMonthlyRentBtn().setTag(realtySummaryData.getItemCode() + ", " + "102");
			} else if (holder.getLeaseBtn().getVisibility() == View.GONE) {
				holder.getLeaseBtn().setVisibility(View.VISIBLE);
				holder.getLeaseBtn().setBackgroundResource(R.drawable.btn_lease);
				holder.getLeaseBtn().setTag(realtySummaryData.getItemCode() + ", " + "102");
			}
		}

		//4
		holder.getTradeBtn().setVisibility(View.GONE);
		holder.getTradeBtn().setTag("");
		holder.getTradeBtn().setBackgroundDrawable(null);
		if (realtySummaryData.getTy101Count() > 0) {
			if (holder.getRentBtn().getVisibility() == View.GONE) {
				holder.getRentBtn().setVisibility(View.VISIBLE);
				holder.getRentBtn().setBackgroundResource(R.drawable.btn_sale);
				holder.getRentBtn().setTag(realtySummaryData.getItemCode() + ", " + "101");
			} else if (holder.getMonthlyRentBtn().getVisibility() == View.GONE) {
				holder.getMonthlyRentBtn().setVisibility(View.VISIBLE);
				holder.getMonthlyRentBtn().setBackgroundResource(R.drawable.btn_sale);
				holder.getMonthlyRentBtn().setTag(realtySummaryData.getItemCode() + ", " + "101");
			} else if (holder.getLeaseBtn().getVisibility() == View.GONE) {
				holder.getLeaseBtn().setVisibility(View.VISIBLE);
				holder.getLeaseBtn().setBackgroundResource(R.drawable.btn_sale);
				holder.getLeaseBtn().setTag(realtySummaryData.getItemCode() + ", " + "101");
			} else if (holder.getTradeBtn().getVisibility() == View.GONE) {
				holder.getTradeBtn().setVisibility(View.VISIBLE);
				holder.getTradeBtn().setBackgroundResource(R.drawable.btn_sale);
				holder.getTradeBtn().setTag(realtySummaryData.getItemCode() + ", " + "101");
			}
		}

		// This is the same view as convertView, returned through the holder.
		return holder.getBase();
	}

	/**
	 * Holds one row's views and its current position. Each button getter attaches a new click
	 * listener every time it is called, and getView calls them many times per bind, so only the
	 * most recent listener stays on each button.
	 */
	class ViewHolder {

		private TextView realtyTypeName = null;
		private ImageButton tradeBtn = null;
		private ImageButton leaseBtn = null;
		private ImageButton monthlyRentBtn = null;
		private ImageButton rentBtn = null;
		private final View base;
		/**
		 * Not final, because getView overwrites it on reuse; the click listeners read it when
		 * tapped, not when they are created.
		 */
		private int pos;

		ViewHolder(final View base, final int pos) {
			this.base = base;
			this.pos = pos;
		}

		View getBase() {
			return base;
		}

		TextView getRealtyTypeName() {
			if (realtyTypeName == null) {
				realtyTypeName = (TextView) base
					.findViewById(R.id.summary_item_subject);
			}
			return realtyTypeName;
		}

		/**
		 * The click listener is attached again on every call. It reads the button's tag at click
		 * time, so it reports whichever type the row last placed there, together with pos, the
		 * position the row was last bound to.
		 */
		ImageButton getTradeBtn() {
			if (tradeBtn == null) {
				tradeBtn = (ImageButton) base.findViewById(R.id.btn1);
			}
			tradeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					// Taps are ignored until setListener supplies a listener.
					if (listener == null) {
						return;
					}
					listener.onClick((String) tradeBtn.getTag(),
						pos);
				}
			});
			// Not focusable, so the button does not take focus from its row and the ListView can
			// still deliver row item clicks.
			tradeBtn.setFocusable(false);
			return tradeBtn;
		}

		/**
		 * Same pattern as getTradeBtn, applied to btn2.
		 */
		ImageButton getLeaseBtn() {
			if (leaseBtn == null) {
				leaseBtn = (ImageButton) base.findViewById(R.id.btn2);
			}

			leaseBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					if (listener == null) {
						return;
					}
					listener.onClick((String) leaseBtn.getTag(),
						pos);
				}
			});

			leaseBtn.setFocusable(false);
			return leaseBtn;
		}

		/**
		 * Same pattern as getTradeBtn, applied to btn3, the second slot filled in getView.
		 */
		ImageButton getMonthlyRentBtn() {
			if (monthlyRentBtn == null) {
				monthlyRentBtn = (ImageButton) base.findViewById(R.id.btn3);
			}

			monthlyRentBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					if (listener == null) {
						return;
					}
					listener.onClick(
						(String) monthlyRentBtn.getTag(), pos);
				}
			});

			monthlyRentBtn.setFocusable(false);
			return monthlyRentBtn;
		}

		/**
		 * Same pattern as getTradeBtn, applied to btn4, the first slot filled in getView and the
		 * only one that can hold type 104.
		 */
		ImageButton getRentBtn() {
			if (rentBtn == null) {
				rentBtn = (ImageButton) base.findViewById(R.id.btn4);
			}

			rentBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(final View v) {
					if (listener == null) {
						return;
					}
					listener.onClick((String) rentBtn.getTag(),
						pos);
				}
			});
			rentBtn.setFocusable(false);
			return rentBtn;
		}
	}

	/**
	 * The first argument receives the tapped button's tag, such as "code, 101", and the second
	 * receives the holder's current row position.
	 */
	public interface SummaryButtonEventListener {

		void onClick(String itemCode, int aptRegSidoPosition);
	}
}
