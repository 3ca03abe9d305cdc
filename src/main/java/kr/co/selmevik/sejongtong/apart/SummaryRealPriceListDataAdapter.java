/*
 * Fills one price table row for each real-price entry. Each row shows the area name and, for three
 * trade groups numbered 01 to 03, a low and a high price. A price of "-" is shown alone. Any other
 * price gets its floor on a second line, in parentheses and followed by 층.
 */
package kr.co.selmevik.sejongtong.apart;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.data.ApartData;

public class SummaryRealPriceListDataAdapter extends RecyclerView.Adapter  {

    /**
     * Held by reference, so rows show its contents at bind time. It must not be null, since
     * getItemCount reads its size.
     */
    private List<ApartData.ApartRealPriceData> priceList;

    private Context context;

    private final int VIEW_ITEM = 1;
    private final int VIEW_HIDE = 0; // 사용안함


    public SummaryRealPriceListDataAdapter(Context _context, List<ApartData.ApartRealPriceData> _data, RecyclerView mRecyclerView) {

        this.context = _context;
        this.priceList = _data;

    }

    @Override
    public int getItemViewType(int position) {

        // Only one row type is used; VIEW_HIDE is never returned.
        return VIEW_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SummaryRealPriceViewHolder vh = null;

        // Always true given getItemViewType, so a holder is always inflated from the price row
        // layout.
        if( viewType == VIEW_ITEM ) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.apart_real_price_list_item, parent, false);
            vh = new SummaryRealPriceViewHolder(v);

        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof SummaryRealPriceViewHolder) {

            // Every price getter below must return non-null, since each result is compared with
            // equals("-").
            final ApartData.ApartRealPriceData item = priceList.get(position);

            SummaryRealPriceViewHolder vh = (SummaryRealPriceViewHolder) holder;

            // After the instanceof check vh cannot be null, so this test always passes.
            if( vh != null ) {

                vh.tv_area.setText(item.getPyName());

                // The dash stands for a missing price and is shown without a floor. A price "5.2"
                // with floor "12" is shown as "5.2", a newline and "(12층)".
                if( item.getTrade01_LowPrice().equals("-") ) {

                    vh.tv_1_lowPrice.setText( item.getTrade01_LowPrice() );

                } else {

                    vh.tv_1_lowPrice.setText( String.format("%s\n(%s층)", item.getTrade01_LowPrice(), item.getTrade01_LowFloor()) );

                }

                // The same rule applies to the high price and to groups 02 and 03, each pairing
                // its price with its own floor getter.
                if( item.getTrade01_HighPrice().equals("-") ){

                    vh.tv_1_highPrice.setText( item.getTrade01_HighPrice() );

                } else {

                    vh.tv_1_highPrice.setText( String.format("%s\n(%s층)", item.getTrade01_HighPrice(), item.getTrade01_HighFloor()) );

                }

                if( item.getTrade02_LowPrice().equals("-") ){

                    vh.tv_2_lowPrice.setText( item.getTrade02_LowPrice() );

                } else {

                    vh.tv_2_lowPrice.setText( String.format("%s\n(%s층)", item.getTrade02_LowPrice(), item.getTrade02_LowFloor()) );
                }

                if( item.getTrade02_HighPrice().equals("-") ){

                    vh.tv_2_highPrice.setText( item.getTrade02_HighPrice() );

                } else {

                    vh.tv_2_highPrice.setText( String.format("%s\n(%s층)", item.getTrade02_HighPrice(), item.getTrade02_HighFloor()) );
                }

                if( item.getTrade03_LowPrice().equals("-") ){

                    vh.tv_3_lowPrice.setText( item.getTrade03_LowPrice() );

                } else {
                    vh.tv_3_lowPrice.setText( String.format("%s\n(%s층)", item.getTrade03_LowPrice(), item.getTrade03_LowFloor()) );
                }

                if( item.getTrade03_HighPrice().equals("-") ) {

                    vh.tv_3_highPrice.setText( item.getTrade03_HighPrice() );

                } else {

                    vh.tv_3_highPrice.setText( String.format("%s\n(%s층)", item.getTrade03_HighPrice(), item.getTrade03_HighFloor()) );

                }

            }

        }
    }


    @Override
    public int getItemCount() {
        return priceList.size();
    }


    /**
     * Looks up the seven text views once per inflated row, so binding only has to set their text.
     */
    public class SummaryRealPriceViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_area, tv_1_lowPrice, tv_1_highPrice, tv_2_lowPrice, tv_2_highPrice, tv_3_lowPrice, tv_3_highPrice;

        public SummaryRealPriceViewHolder(View v) {
            super(v);
            tv_area = (TextView) v.findViewById(R.id.tvField_area);
            tv_1_lowPrice = (TextView) v.findViewById(R.id.tvField_1_lp);
            tv_1_highPrice = (TextView) v.findViewById(R.id.tvField_1_hp);
            tv_2_lowPrice = (TextView) v.findViewById(R.id.tvField_2_lp);
            tv_2_highPrice = (TextView) v.findViewById(R.id.tvField_2_hp);
            tv_3_lowPrice = (TextView) v.findViewById(R.id.tvField_3_lp);
            tv_3_highPrice = (TextView) v.findViewById(R.id.tvField_3_hp);

        }


    }

}
