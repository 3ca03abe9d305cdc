/*
 * Plugs HomeItem pages into BaseCircularViewPagerAdapter: getFragmentForItem turns each requested
 * item into a TongViewPagerItemFragment, using the context given at construction.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

import kr.co.selmevik.sejongtong.base.BaseCircularViewPagerAdapter;

public class TongCircularViewPagerAdapter extends BaseCircularViewPagerAdapter<HomeItem> {

    private final Context mContext;

    public TongCircularViewPagerAdapter(Context context, FragmentManager fragmentManager, List<HomeItem> list) {
        super(fragmentManager, list);

        mContext = context;
    }

    @Override
    protected Fragment getFragmentForItem(HomeItem item) {
        return TongViewPagerItemFragment.instantiateWithArgs(mContext, item);
    }
}
