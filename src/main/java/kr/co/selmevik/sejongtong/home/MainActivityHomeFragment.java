/*
 * Shows the home screen: a rolling image pager on top and a vertical banner list below, both
 * filled from one web-service call. onCreateView sets up views with no adapters and starts
 * AsyncGetHomeBannerImageListTask. Its result reaches handler as an MSG_SUCCESS message, which
 * splits the banners into rollerItem and rowListItem, attaches the adapters and starts a timer
 * that advances the pager. timerFlag, swipeTimer, currentPage and NUM_PAGES are shared between
 * that message handler, the timer and onDestroyView, which stops the rolling when the view goes
 * away.
 */
package kr.co.selmevik.sejongtong.home;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.BannerData;

public class MainActivityHomeFragment extends Fragment
{
    private ViewPager mPager = null;
    private RollingImageViewPagerCustomDuration mCustomPager = null;
    private int currentPage = 0;
    private int NUM_PAGES = 0;
    private Timer swipeTimer = null;

    private RecyclerView mRecyclerView = null;
    private HomeBannerVerticalListAdapter mAdapter = null;
    private LinearLayoutManager mLayoutManager = null;

    private LinkMenuEventListener linkMenuEventListener = null;
    private String tabName = "";

    private boolean timerFlag = false;

    /**
     * Both adapters are built with whatever listener is stored when the banners arrive, so set it
     * before the load finishes.
     */
    public void SetParam(LinkMenuEventListener linkMenuEventListener) {
        this.linkMenuEventListener = linkMenuEventListener;
    }

    public void SetInitTabPos(String tabName)
    {
        this.tabName = tabName;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View mainView = null;
        try {
            mainView = inflater.inflate(R.layout.fragment_main_home_menu, null);

            mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setAutoMeasureEnabled(true);

            mCustomPager = (RollingImageViewPagerCustomDuration)mainView.findViewById(R.id.pager);
            // Every page-change animation lasts four times the duration ViewPager asks for, so
            // automatic advances slide slowly.
            mCustomPager.setScrollDurationFactor(4.0);

            RollingImageCircularViewPagerHandler handler = new RollingImageCircularViewPagerHandler(mCustomPager);
            mCustomPager.setOnPageChangeListener(handler);
            // The pager and the list start without adapters; handleMessage sets both once the
            // banner list has loaded.
            mCustomPager.setAdapter(null);
            timerFlag = true;

            mRecyclerView = (RecyclerView)mainView.findViewById(R.id.recycler_view);
            if(mRecyclerView != null) {
                mRecyclerView.setHasFixedSize(true);
                mRecyclerView.setLayoutManager(mLayoutManager);
                mRecyclerView.setNestedScrollingEnabled(false);
                mRecyclerView.setAdapter(null);
            }

            // Runs on the thread pool rather than AsyncTask's serial executor, so this request
            // does not queue behind other tasks.
            new AsyncGetHomeBannerImageListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception ex) {
            // A setup failure is only logged, so the method can return a view whose pager or list
            // was never configured, or null if inflation failed.
            SLog.e(ex.getMessage());
        }
        return mainView;
    }

    @Override
    public void onDestroyView() {
        // This stops page advances after the view is gone. The timer is cancelled with the view.
        timerFlag = false;
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Both lists are cleared and refilled on each successful load: rowListItem feeds the vertical
     * list and rollerItem the rolling pager.
     */
    private List<HomeItem> rowListItem     = new ArrayList<HomeItem>();
    private List<HomeItem> rollerItem      = new ArrayList<HomeItem>();

    /**
     * The only message code handleMessage acts on; onPostExecute sends it.
     */
    public final int MSG_SUCCESS = 1;

    /**
     * Bound to the looper of the thread that constructs the fragment, normally the main thread, so
     * handleMessage can touch views.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            boolean ret = true;

            // Results that arrive after the fragment is detached or its view is destroyed are
            // dropped, since the pager and list belonged to that view.
            if(msg.what == MSG_SUCCESS && getActivity() != null && getView() != null) {
                ArrayList<BannerData> list = (ArrayList<BannerData>) msg.obj;

                rowListItem.clear();
                rollerItem.clear();

                // Banners of any other type are skipped; each image URL is the image directory and
                // file name joined as they are.
                for (BannerData data : list) {
                    BannerData.BannerTypeEnum bte = data.getBannerTypeEnum();
                    if (bte == BannerData.BannerTypeEnum.HomeListBanner) {
                        HomeItem item = new HomeItem(1, data.getImageDir() + data.getImageFile(), data.getLinkUrlType(), data.getLinkUrl(), data.getBannerNm());
                        rowListItem.add(item);
                    } else if (bte == BannerData.BannerTypeEnum.HomeRollingBanner) {
                        HomeItem item = new HomeItem(1, data.getImageDir() + data.getImageFile(), data.getLinkUrlType(), data.getLinkUrl(), data.getBannerNm());
                        rollerItem.add(item);
                    }
                }

                mCustomPager.setAdapter(new HomeRollingSlideImagesAdapter(getActivity().getApplicationContext(),  rollerItem, linkMenuEventListener));

                if(mRecyclerView != null) {
                    mAdapter = new HomeBannerVerticalListAdapter(getActivity(), rowListItem, linkMenuEventListener);

                    // 리스트뷰의 어댑터를 지정해준다.
                    mRecyclerView.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                }

                NUM_PAGES = rollerItem.size();
                // Created inside handleMessage, so it posts Update to that thread's looper even
                // though the TimerTask fires on the Timer's own thread.
                final Handler handler = new Handler();
                final Runnable Update = new Runnable() {
                    public void run() {
                        if (currentPage >= NUM_PAGES) {
                            currentPage = 0;
                        }

                        // Shows the current value of currentPage, then increments it; with
                        // NUM_PAGES 3 the pages go 0, 1, 2, then the check above resets to 0. With
                        // no rolling banners NUM_PAGES is 0, so each tick shows page 0.
                        mCustomPager.setCurrentItem(currentPage == 0 ? currentPage++ : currentPage++, true);
                    }
                };

                // The timer is created once per view. Later banner loads reuse it, and Update
                // reads the current fields, so a new NUM_PAGES takes effect.
                if (swipeTimer == null) {
                    swipeTimer = new Timer();
                    // First tick after 2 seconds, then every 3 seconds; checking timerFlag on each
                    // tick lets onDestroyView stop the posting.
                    swipeTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if(timerFlag == true)
                                handler.post(Update);
                        }
                    }, 2000, 3000);
                }

                timerFlag = true;
                // Returning false lets the Handler's own handleMessage run after this callback;
                // any other message returns true and is treated as handled here.
                ret = false;
            }
            return ret;
        }
    });

    private ViewPager.OnPageChangeListener createOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
    }

    /**
     * Fetches the banner list off the main thread and hands it to handler; on failure nothing is
     * sent and the views keep no adapters.
     */
    private class AsyncGetHomeBannerImageListTask extends AsyncTask<String, String, Boolean>
    {
        private final String METHOD_NAME = "GetMainBannerList";
        private WebServiceCall wsCall = null;
        private ArrayList<BannerData> bannerList = null;
        String plainXml = null;

        protected Boolean doInBackground(String... pList) {
            try {
                // Needs the Application object to implement WebServiceCall; a failed cast, a
                // detached fragment, a failed call or a parse error all end in the catch and
                // return false.
                wsCall = (WebServiceCall)getActivity().getApplicationContext();

                String[] params = new String[1];
                params[0] = "cClubCode=T1200001";

                plainXml = wsCall.callWebService(METHOD_NAME, params);

                XMLParserFactory parser = new XMLParserFactory(plainXml);
                // The parser is keyed by screen name and method name, and its result is cast to a
                // banner list.
                bannerList = (ArrayList<BannerData>)parser.parse("HOME", METHOD_NAME);

                return true;
            } catch (Exception ex) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean res) {
            super.onPostExecute(res);
            // onPostExecute runs on the main thread; handleMessage still rechecks that the view
            // exists before using the list.
            if (res == true) {
                Message msg = new Message();
                msg.obj = bannerList;
                msg.what = MSG_SUCCESS;
                handler.sendMessage(msg);
            }
        }
    }
}
