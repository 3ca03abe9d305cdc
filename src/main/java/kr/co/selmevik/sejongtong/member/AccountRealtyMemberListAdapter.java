/*
 * Binds a shared list of RealtyMemberListData to a RecyclerView, drawing each non-null entry as a
 * checkable row with name, mail and two phone numbers, and each null entry as a progress row. If
 * the RecyclerView already has a LinearLayoutManager, a scroll listener calls the registered
 * OnLoadMoreListener once the last visible row comes within visibleThreshold of the end. It then
 * sets a loading flag, so no further callback fires until setLoaded clears it.
 */
package kr.co.selmevik.sejongtong.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.OnLoadMoreListener;
import kr.co.selmevik.sejongtong.data.RealtyMemberListData;

public class AccountRealtyMemberListAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference: the caller's changes appear here once it notifies the adapter, and a null
     * entry stands for a progress row.
     */
    private List<RealtyMemberListData> memberList;
    private Context context;

    private final int VIEW_ITEM = 1;
    private final int VIEW_PROG = 0;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    /**
     * Refreshed on every scroll event and read only inside the scroll listener.
     */
    private int lastVisibleItem, totalItemCount;
    /**
     * True from the moment a load is triggered until setLoaded; setUnLoaded sets it without
     * calling the listener, which also blocks scroll-triggered loads.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Minimum total item count before scrolling can trigger a load; with the default 1000, a list
     * of 15 rows never asks for more until setPageItemCount lowers it, e.g. to 15.
     */
    private int pageItemCount = 1000;
    private ProgressBar mProgressbar;

    public AccountRealtyMemberListAdapter(Context context, List<RealtyMemberListData> memberList, RecyclerView recyclerView) {
        this.context = context;
        this.memberList = memberList;
        // The scroll listener is attached only if a LinearLayoutManager is already set on the
        // RecyclerView when the adapter is built; if it is set later or is another kind, the
        // load-more callback never fires.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView
                    .getLayoutManager();
            recyclerView
                    .addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            totalItemCount = linearLayoutManager.getItemCount();
                            lastVisibleItem = linearLayoutManager
                                    .findLastVisibleItemPosition();
                            // With pageItemCount 15 and threshold 5: for 15 rows with last visible
                            // position 10, 15 <= 15, so a load starts; at position 9, 15 > 14 and
                            // nothing happens.
                            if (!loading && totalItemCount >= pageItemCount && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                                // End has been reached
                                if (onLoadMoreListener != null) {
                                    onLoadMoreListener.onLoadMore();
                                }
                                // Set even when no listener is registered, so loads stay blocked
                                // until setLoaded.
                                loading = true;
                            }
                        }
                    });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // A null entry yields VIEW_PROG, so appending null to the list shows a progress row at
        // that position.
        return memberList.get(position) != null ? VIEW_ITEM : VIEW_PROG;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.relaty_member_list_item, parent, false);
            vh = new MemberListViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.progressbar_item, parent, false);
            vh = new ProgressViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberListViewHolder) {
            // Never null here, because only non-null entries get the VIEW_ITEM type that creates
            // this holder.
            RealtyMemberListData memberData = (RealtyMemberListData) memberList.get(position);
            ((MemberListViewHolder) holder).memberItem = memberData;
            ((MemberListViewHolder) holder).chk_Item.setChecked(memberData.getChecked());
            ((MemberListViewHolder) holder).tv_Title.setText(String.format("%s(%s)", memberData.getMembName(), memberData.getMail()));
            ((MemberListViewHolder) holder).tv_Tel.setText(String.format("%s, %s", memberData.getHPhone(), memberData.getGPhone()));
        } else {
            ((ProgressViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Lets the next scroll near the end trigger onLoadMore again.
     */
    public void setLoaded() {
        loading = false;
    }

    public void setUnLoaded() {
        loading = true;
    }

    public int getPageItemCount() {
        return pageItemCount;
    }

    public void setPageItemCount(int pageItemCount) {
        this.pageItemCount = pageItemCount;
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }

    public static class MemberListViewHolder extends RecyclerView.ViewHolder {
        /**
         * Item last bound to this holder; the checkbox listener copies its state into it, so the
         * checked flag lives in the data and survives view recycling.
         */
        public RealtyMemberListData memberItem;
        public CheckBox chk_Item;
        public TextView tv_Title;
        public TextView tv_Tel;

        public MemberListViewHolder(View itemView) {
            super(itemView);
            chk_Item = (CheckBox) itemView.findViewById(R.id.chk_Item);
            tv_Title = (TextView) itemView.findViewById(R.id.tv_Title);
            tv_Tel = (TextView) itemView.findViewById(R.id.tv_Tel);
            chk_Item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Writes into whichever item onBindViewHolder assigned last; because the bind
                    // assigns memberItem before calling setChecked, the programmatic check lands
                    // on the newly bound item and leaves the previously shown item untouched.
                    memberItem.setChecked(isChecked);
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
