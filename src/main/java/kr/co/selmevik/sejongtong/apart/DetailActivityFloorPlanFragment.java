/*
 * Shows an apartment's floor plans as a tabbed pager with one page per floor-plan size name.
 * setParam stores the data. onCreateView inflates the layout, and initLayout attaches an empty
 * adapter to the ViewPager and binds the TabLayout to it. 100 ms later the JOB_1 message makes
 * setupViewPager add one SubFragmentDetailFloorPlan per size name and notify the adapter, which
 * rebuilds the tabs. setParam must precede that message because setupViewPager reads
 * floorPlanDataList.
 */
package kr.co.selmevik.sejongtong.apart;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.HeightWrappingViewPager;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.ApartData;

public class DetailActivityFloorPlanFragment extends Fragment {

    private static final String TAG = DetailActivityFloorPlanFragment.class
            .getSimpleName();

    private View pageView = null;

    private ApartDetailFloorPlanAdapter adapterApartDetailFloorPlanPage = null;

    private RecyclerView recyclerView = null;
    private LinearLayoutManager mLayoutManager = null;

    private ViewPager viewPager_detail = null;
    private TabLayout tabLayout_detail = null;

    private ApartData apartData = null;

    /**
     * Stores the reference only; the tabs are built later from floorPlanDataList when JOB_1 is
     * handled.
     */
    public void setParam(ApartData apartData) {
        this.apartData = apartData;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SLog.d(TAG + "- onCreateView called");

        pageView = inflater.inflate(R.layout.fragment_apt_detail_floorplan_menu, null);
        initLayout(pageView);

        // Pages are added from a later main-thread message, 100 ms after the empty pager and tabs
        // are returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(JOB_1);
            }
        }, 100);

        return pageView;
    }

    private void initLayout(View pageView) {
        viewPager_detail = (ViewPager)pageView.findViewById(R.id.viewpager_detail);

        // Uses the child fragment manager because the page fragments are nested inside this
        // fragment.
        adapterApartDetailFloorPlanPage = new ApartDetailFloorPlanAdapter(getChildFragmentManager());
        viewPager_detail.setAdapter(adapterApartDetailFloorPlanPage);

        tabLayout_detail = (TabLayout)pageView.findViewById(R.id.tabs_detail);
        // Tabs follow the adapter: after notifyDataSetChanged the TabLayout repopulates its tabs
        // from getPageTitle.
        tabLayout_detail.setupWithViewPager(viewPager_detail);
    }

    public final int JOB_1 = 10;
    /**
     * JOB_1 returns false so Handler's own handleMessage also runs; other codes return true.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean result = true;

            switch (msg.what) {
                case JOB_1:
                    result = false;
                    if(viewPager_detail != null)
                        setupViewPager(viewPager_detail);
                    break;

            }
            return result;
        }
    });

    private void setupViewPager(ViewPager viewPager_detail) {
        // Only null when initLayout has not run; normally the adapter created there is reused so
        // the pager keeps the same instance.
        if (adapterApartDetailFloorPlanPage == null) {
            adapterApartDetailFloorPlanPage = new ApartDetailFloorPlanAdapter(getChildFragmentManager());
        }

        // 평형별로 한번 만..
        String pyName = "";
        for (int i = 0; i < apartData.floorPlanDataList.size(); i++) {
            // Compares only with the previous entry, so only adjacent duplicates collapse. For
            // example, names A, A, B, A produce three tabs: A, B, A. Starting from an empty string
            // means the first entry always adds a tab unless its name is itself empty.
            if(apartData.floorPlanDataList.get(i).getPyName().equals(pyName) == false) {
                pyName = apartData.floorPlanDataList.get(i).getPyName();

                SubFragmentDetailFloorPlan subFragmentDetailFloorPlan = new SubFragmentDetailFloorPlan();
                subFragmentDetailFloorPlan.setParam(apartData, apartData.floorPlanDataList.get(i).getPyName());
                // The size name doubles as the tab title and as the filter passed to the page
                // fragment.
                adapterApartDetailFloorPlanPage.addFragment(subFragmentDetailFloorPlan, apartData.floorPlanDataList.get(i).getPyName());
            }
        }

        // Without this notify, the pager and tabs would keep showing the empty state from
        // initLayout.
        adapterApartDetailFloorPlanPage.notifyDataSetChanged();
    }

    /**
     * Holds fragments and titles in two parallel lists filled together by addFragment, so a
     * position indexes both.
     */
    static class ApartDetailFloorPlanAdapter extends FragmentStatePagerAdapter {

        // 탭 타이틀을 보여주기위한 Arrays
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();
        /**
         * Starts at -1 so the first setPrimaryItem call, at any real position, triggers a height
         * measurement.
         */
        private int mCurrentPosition = -1;

        public ApartDetailFloorPlanAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object)
        {

            super.setPrimaryItem(container, position, object);

            // Measures only when the primary page changes and its fragment already has a view. If
            // the view is still null, mCurrentPosition is left unchanged, so the next call for
            // that page tries again.
            if(position != mCurrentPosition) {

                Fragment fragment = (Fragment)object;

                // The container must be a HeightWrappingViewPager, so the layout's
                // viewpager_detail has to be that class; a plain ViewPager would make this cast
                // throw.
                HeightWrappingViewPager pager = (HeightWrappingViewPager)container;
                if(fragment != null && fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }

        // 데이터 변경 시 항목을 항상 다시 만들도록 POSITION_NONE 반환
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE ;
        }
    }
}
