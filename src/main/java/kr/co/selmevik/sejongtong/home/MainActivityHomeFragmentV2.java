/*
 * Builds the home tab: a rolling banner pager at the top and, below it, a column of content views
 * built from server layout data. Loading is a chain of background tasks that report back through
 * one main-thread Handler. A logged-in user first reloads the category menu, then the banner list.
 * A successful banner load then triggers the layout load, which fills mContentLayout. A
 * java.util.Timer drives the banner auto-roll, with the flag timerFlag and the swipeTimer field
 * shared between the Handler branch that starts it and onDestroyView, which stops it.
 */
package kr.co.selmevik.sejongtong.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongImageNoticePopupDialog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.BannerData;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.data.HomeLayoutDataList;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.data.MenuCategoryData;

public class MainActivityHomeFragmentV2 extends Fragment {

    public MainActivityHomeFragmentV2() { }

    private ViewPager mPager = null;
    /**
     * Custom pager that shows the rolling banners; it has no adapter until the first successful
     * banner load.
     */
    private RollingImageViewPagerCustomDuration mCustomPager = null ;
    /**
     * Index of the next page the auto-roll will select; it wraps to 0 once it reaches NUM_PAGES.
     */
    private int currentPage = 0 ;
    /**
     * Number of rolling banner pages, refreshed on each successful banner load and read by the
     * auto-roll runnable.
     */
    private int NUM_PAGES = 0 ;
    /**
     * Shared by the banner branch of the handler, which creates it at most once per view, and
     * onDestroyView, which cancels and clears it.
     */
    private Timer swipeTimer = null ;
    private RecyclerView mRecyclerView = null ;
    private HomeBannerVerticalListAdapter mAdapter = null ;
    private LinearLayoutManager mLayoutManager = null ;
    private LinearLayout mContentLayout = null;

    /**
     * Message codes for the handler; each background task posts one of these from onPostExecute,
     * and the handler picks its branch by msg.what.
     */
    public final int MSG_GETBANNER_SUCCESS = 1;
    public final int MSG_GETBANNER_FAIL = 2;
    public final int MSG_GETLAYOUT_SUCCESS = 11;
    public final int MSG_GETLAYOUT_FAIL = 12;

    /**
     * Posting MSG_FRAGMENTMENU_INIT clears the content area and starts the category menu reload.
     */
    public final int MSG_FRAGMENTMENU_INIT = 20;
    public final int MSG_FRAGMENTMENU_UPDATE = 21;
    public final int MSG_FRAGMENTMENU_UPDATE_SUCCESS = 22;
    public final int MSG_FRAGMENTMENU_UPDATE_FAIL = 23;


    private LinkMenuEventListener linkMenuEventListener = null;

    /**
     * Captured by the banner adapter and every content view at construction time, so it must be
     * set before the loads finish or those views get null.
     */
    public void SetParam(LinkMenuEventListener e){
        linkMenuEventListener = e;
    }

    private String tabName = "";
    public void SetInitTabPos(String input){
        tabName = input;
    }

    private List<HomeItem> rowListItem = new ArrayList<HomeItem>();
    /**
     * Rolling banner entries rebuilt from scratch on every successful banner load and handed to
     * the pager adapter.
     */
    private List<HomeItem> rollerItem = new ArrayList<HomeItem>();

    /**
     * Last parsed layout result; its two lists are cleared after a menu reload so stale entries
     * are not reused before the next layout load replaces it.
     */
    private HomeLayoutDataList homeLayoutDataList = null;

    /**
     * Gate checked by the timer task on its background thread; onDestroyView clears it so ticks
     * after the view is gone post nothing.
     */
    private boolean timerFlag = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        try {
            // Inflated with no parent, so the root's layout params come from the fragment
            // container rather than the XML.
            rootView = inflater.inflate(R.layout.fragment_main_home_menu_v2, null);

            // The application context doubles as the WebServiceCall object; if the Application is
            // not that type, the cast below throws and the catch only logs it.
            mContext = getActivity().getApplicationContext();

            mLayoutManager = new LinearLayoutManager(getContext());
            // Lets the layout manager measure wrap_content RecyclerViews by their children.
            mLayoutManager.setAutoMeasureEnabled(true);

            mCustomPager = (RollingImageViewPagerCustomDuration) rootView.findViewById(R.id.pager);
            mCustomPager.setScrollDurationFactor(4);
            mCustomPager.setOnPageChangeListener(new RollingImageCircularViewPagerHandler(mCustomPager));
            // Start with no adapter so the pager stays empty until the banner handler installs
            // one.
            mCustomPager.setAdapter(null);
            timerFlag = true;


            rollingBannerImageLL = (LinearLayout)rootView.findViewById(R.id.rollingBannerAreaLL);

            mContentLayout = (LinearLayout)rootView.findViewById(R.id.content_ll);

            // With a null account none of the branches run, so nothing is loaded for this view.
            AccountData tmpData = ((WebServiceCall)mContext).getAccount();

            if (tmpData != null) {
            	// Not yet marked logged in: an empty role ID means a guest, so only banners load;
            	// a non-empty role means a login happened, so the menu is rebuilt first, and that
            	// rebuild itself loads banners. Already marked logged in: load banners directly.
            	if (((WebServiceCall) mContext).getFragmentMenuAdapter().getLoginStatus() == false) {
                    if (tmpData.getRoleID().equals("")) {
                    	new AsyncGetHomeBannerImageListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
	                    ((WebServiceCall) mContext).getFragmentMenuAdapter().setLoginStatus(true);
	                    handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);

                    }
            	} else {
                    new AsyncGetHomeBannerImageListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            	}
            }
        } catch (Exception ex) {
            // Any failure during setup is only logged; the partly set-up view, or null if
            // inflation failed, is still returned.
            SLog.e(ex.getMessage());
        }

        return rootView;
    }

    private LinearLayout rollingBannerImageLL;

    private Context mContext = null;

    @Override
    public void onResume() {
        super.onResume();
        // mContext is set in onCreateView; before that, or if setup failed early, there is nothing
        // to check.
        if (mContext == null) return;
        AccountData tmpData = ((WebServiceCall)mContext).getAccount();
        if (tmpData != null) {
            // Catches a login that happened while this fragment was off screen: the flag is
            // flipped first so later resumes do not reload the menu again.
            if (((WebServiceCall) mContext).getFragmentMenuAdapter().getLoginStatus() == false && !tmpData.getRoleID().equals("")) {
                ((WebServiceCall) mContext).getFragmentMenuAdapter().setLoginStatus(true);
                handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);
            }
        }
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            // Runs after 100 ms on the fragment's handler each time the fragment becomes visible,
            // and shows the "HOME" popup if one is configured.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebServiceCall ws = (WebServiceCall)mContext;
                    if (ws != null) {
                        if (ws.getListBannerAndPopup() != null) {
                            // Null when no popup is configured for the home screen, in which case
                            // nothing is shown.
                            ListBannerData.PopupDataItem data = ws.getListBannerAndPopup().getPopupData("HOME");
                            if (data != null) {
                                // Popup type "2" opens the image notice dialog activity with the
                                // popup fields as extras; type "1" uses the in-place dialog
                                // helper; any other type shows nothing.
                                if (data.getPopupType().equals("2")) {
                                    Intent intent = new Intent(getContext(), TongImageNoticePopupDialog.class);
                                    intent.putExtra("SCREEN", "HOME");
                                    intent.putExtra("SECTION", "팝업창");
                                    intent.putExtra("DESC", data.getTitle());
                                    intent.putExtra("SEQ", data.getPopupSeq());
                                    intent.putExtra("TITLE", data.getTitle());
                                    intent.putExtra("LINKTYPE", data.getLinkUrlType());
                                    intent.putExtra("URL", data.getLinkUrl());
                                    intent.putExtra("IMAGEURL", "http://app.example" + data.getImageDir() + data.getImageFile());
                                    // Needed because the intent may be started from a context that
                                    // is not an activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    getContext().startActivity(intent);
                                } else if(data.getPopupType().equals("1")) {
                                    // Passes the popup image size so the helper can size the
                                    // dialog to it.
                                    TongUtilClass.showPopupDialog(getContext(), mContext, data.getPopupSeq(), data.getLinkUrlType(), true, "HOME", "팝업창", data.getTitle(), "", data.getLinkUrl(), "http://app.example" + data.getImageDir() + data.getImageFile(), data.getImageWidth(), data.getImageHeight());
                                }
                            }
                        }
                    }
                }
            }, 100);
        }
    }

    /**
     * Shows the first entry of the global popup list in a PopupWindow below anchorView; the list
     * must hold at least one entry, or get(0) throws IndexOutOfBoundsException.
     */
    public void showPopupWindow(View anchorView) {

        View popupView = getActivity().getLayoutInflater().inflate(R.layout.activity_image_notice_popup_dialog, null);

        PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ArrayList<ListBannerData.PopupDataItem> popupDataList = ((WebServiceCall) getActivity().getApplicationContext()).getPopupDataList();

        String mLinkType = popupDataList.get(0).getLinkUrlType();
        final String mTitle = popupDataList.get(0).getTitle();
        final String mLinkURL = popupDataList.get(0).getLinkUrl();
        final String imageUrl = "http://app.example" + popupDataList.get(0).getImageDir() + popupDataList.get(0).getImageFile();

        ImageView popupImageView = (ImageView)popupView.findViewById(R.id.noticeContentImage);
        Glide.with(getContext())
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

                        return false;
                    }
                })
                .into(popupImageView);

        TextView btnCloseToday = (TextView) popupView.findViewById(R.id.btnCloseToday);
        TextView btnLink = (TextView) popupView.findViewById(R.id.btnLink);
        TextView btnClose = (TextView) popupView.findViewById(R.id.btnClose);


        btnCloseToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btnLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link type is stored as text; a non-numeric value makes parseInt throw
                // NumberFormatException inside the click handler.
                TongUtilClass.linkURLParser(getContext(), Integer.parseInt(mLinkType), true, "HOME", "팝업링크", mTitle, mLinkURL, "", null);
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        popupWindow.setFocusable(false);
        // A transparent ColorDrawable is set as the window background.
        popupWindow.setBackgroundDrawable(new ColorDrawable());

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);

        // Places the window's top-left corner at the anchor's left edge, directly under it, using
        // absolute screen coordinates.
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + anchorView.getHeight());

        // The height is set to 200 dp only after the first show, so update() is needed to apply it
        // to the window already on screen.
        popupWindow.setHeight((int) TongUtilClass.convertDpToPixel(200, getContext()));
        popupWindow.update();
        popupWindow.showAsDropDown(popupView);
    }


    @Override
    public void onDestroyView() {
        // Clear the gate first so a timer tick already running posts nothing, then cancel the
        // timer and null it so the next view creates a new one.
        timerFlag = false;
        if (swipeTimer != null) {
            swipeTimer.cancel();
            swipeTimer = null;
        }
        super.onDestroyView();
    }

    /**
     * Returns a listener whose three callbacks do nothing.
     */
    private ViewPager.OnPageChangeListener createOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) { }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

            @Override
            public void onPageSelected(int position) { }
        };
    }


    /**
     * Created without a Looper, so it binds to the thread that constructs the fragment; all task
     * results arrive here, which keeps view changes on that thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Banner list loaded: split out the rolling banners, size and fill the pager, start
            // the auto-roll, then start the layout load.
            if (msg.what == MSG_GETBANNER_SUCCESS) {
                ArrayList<BannerData> bannerList = (ArrayList<BannerData>)msg.obj;

                int rollingBannerHeightPixel = 0;
                // Both lists are cleared so repeated banner loads do not add duplicate entries.
                rowListItem.clear();
                rollerItem.clear();
                for (BannerData item : bannerList) {
                    BannerData.BannerTypeEnum bannerTypeEnum = item.getBannerTypeEnum();
                    if (bannerTypeEnum == BannerData.BannerTypeEnum.HomeListBanner) {
                    } else if (bannerTypeEnum == BannerData.BannerTypeEnum.HomeRollingBanner) {
                        rollerItem.add(new HomeItem(1, item.getImageDir() + item.getImageFile(), item.getLinkUrlType(),
                                item.getLinkUrl(), item.getBannerNm()));

                        // Each rolling banner overwrites this, so the area height comes from the
                        // last rolling banner in the list.
                        rollingBannerHeightPixel = item.getImageHeight();
                    }
                }

                // Zero means no rolling banner was found, or the last one reported a height of 0;
                // the area is hidden and no adapter or timer is set up.
                if (rollingBannerHeightPixel == 0) {
                    rollingBannerImageLL.setVisibility(View.GONE);
                } else {
                    rollingBannerImageLL.setVisibility(View.VISIBLE);

                    if (rollingBannerImageLL != null) {
                        Point displaySize = TongUtilClass.getScreenResolution(getContext());
                        ViewGroup.LayoutParams params = rollingBannerImageLL.getLayoutParams();
                        // Scales the image height from a 1080-pixel-wide design to the screen
                        // width; for example, an image 540 px high on a 720 px wide screen gives
                        // 540 * 720 / 1080 = 360 px.
                        params.height = (int) ((((double) rollingBannerHeightPixel * ((double) displaySize.x / (double) 1080.0f))));
                        rollingBannerImageLL.setLayoutParams(params);
                    }

                    HomeRollingSlideImagesAdapter rollingSlideImagesAdapter = new HomeRollingSlideImagesAdapter(getActivity(), rollerItem, linkMenuEventListener);
                    mCustomPager.setAdapter(rollingSlideImagesAdapter);
                    // Read by the auto-roll runnable, so a reload with a different banner count
                    // changes the wrap point on the next tick.
                    NUM_PAGES = rollerItem.size();

                    // A local Handler that hides the field; it is created here on the thread
                    // running this callback, so the timer's posts run setCurrentItem on that
                    // thread and not on the Timer thread.
                    final Handler handler = new Handler();
                    final Runnable Update = new Runnable() {
                        public void run() {
                            // Cycles the pages; with 3 pages the ticks select 0, 1, 2, then
                            // currentPage reaches 3, resets to 0 and the cycle repeats. Both
                            // branches do the same thing.
                            if (currentPage == NUM_PAGES) {
                                currentPage = 0;
                            }
                            if (currentPage == 0) {
                                mCustomPager.setCurrentItem(currentPage++, true);
                            } else {
                                mCustomPager.setCurrentItem(currentPage++, true);
                            }
                        }
                    };

                    // Only one Timer is created per fragment view. A later banner reload
                    // reuses it. The reload only refreshes NUM_PAGES and the adapter, which the
                    // runnable reads through fields.
                    if (swipeTimer == null) {
                        swipeTimer = new Timer();
                        // The first tick comes 2 seconds after scheduling, then one every 3
                        // seconds; each tick runs on the Timer's own thread.
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // Checked on every tick, so clearing timerFlag stops page changes
                                // without cancelling the timer.
                                if (timerFlag == true){
                                    handler.post(Update);
                                }
                            }
                        }, 2000, 3000);
                    }

                    // Set again here because onCreateView sets it before any banner data exists.
                    timerFlag = true;
                }

                // The layout load starts after every successful banner load, whether or not a
                // rolling banner was found.
                new AsyncGetHomeLayoutInfoListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (msg.what == MSG_FRAGMENTMENU_INIT) {
                // Content views are removed before the menu reload so the layout load that follows
                // rebuilds them from empty.
                mContentLayout.removeAllViews();

                new AsyncGetCategoryMenuListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            } else if (msg.what == MSG_FRAGMENTMENU_UPDATE_SUCCESS) {
                // The menu list is handed to the application object, then the old layout lists are
                // cleared and banners reload, which in turn triggers a new layout load.
                List<MenuCategoryData> menuList = (List<MenuCategoryData>)msg.obj;
                ((WebServiceCall)mContext).resetFragmentMenu(menuList);

                if ((homeLayoutDataList != null) && (homeLayoutDataList.arrayLayoutList != null)){
                    homeLayoutDataList.arrayLayoutList.clear();
                }

                 if ((homeLayoutDataList != null) && (homeLayoutDataList.arrayIconMenuList != null)) {
                     homeLayoutDataList.arrayIconMenuList.clear();
                 }

                 new AsyncGetHomeBannerImageListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

             } else if (msg.what == MSG_GETBANNER_FAIL) {
                 // Returning true marks the message as handled, so a banner failure stops the
                 // chain and no layout load starts.
                 return true;
             } else if (msg.what == MSG_GETLAYOUT_SUCCESS) {
                // The parsed layout list replaces the previous one; a null result makes the size()
                // call throw, which the catch below reports as a toast.
                homeLayoutDataList = (HomeLayoutDataList)msg.obj;

                int layoutCount = homeLayoutDataList.arrayLayoutList.size();
                 try {
                     // With no layout items, every icon menu group is placed by the view position
                     // of its first entry, and no visibility check through checkIconMenuShowing is
                     // applied.
                     if (layoutCount == 0) {
                         int groupCount = homeLayoutDataList.getIconMenuGroupCount();
                         for (int m = 0; m < groupCount; m++) {
                             int idx = homeLayoutDataList.getIconMenuSeq(m);
                             int menuIdx = homeLayoutDataList.getIconMenuIndex(idx);
                             if (menuIdx != -1) {
                                 int viewPos = homeLayoutDataList.arrayIconMenuList.get(menuIdx).getViewPos();
                                 int lastSeq = -1;
                                 int lastIdx = 0;
                                 int tmpIdx;
                                 // Each call passes the sequence and index of the previous match,
                                 // so successive calls step through the menus at one view
                                 // position; the first -1 ends the loop.
                                 while (true) {
                                     tmpIdx = homeLayoutDataList.getIconMenuIndex(lastSeq, lastIdx, viewPos);
                                     if (tmpIdx != -1) {
                                         lastSeq = homeLayoutDataList.arrayIconMenuList.get(tmpIdx).getIconMenuSeq();
                                         // The constructed view object is not kept; its effect
                                         // comes from its constructor, which is given
                                         // mContentLayout and the selected menu sequence.
                                         CustomViewTypeIconMenu iconMenuView = new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(tmpIdx).getIconMenuSeq(), linkMenuEventListener, R.string.s_home);
                                         lastIdx = tmpIdx;
                                     }

                                     if (tmpIdx == -1)
                                         break;
                                 }
                             }
                         }
                     }

                     // Builds the content column in order: for layout item i, the icon menus with
                     // view position i + 1 come first, then a divider, then the item's own view.
                     for (int i = 0; i < layoutCount; i++) {
                         // icon menus are placed by 1-based view position before each layout item
                         int lastSeq = -1;
                         int lastIdx = 0;
                         int tmpIdx;
                         while (true) {
                             tmpIdx = homeLayoutDataList.getIconMenuIndex(lastSeq, lastIdx, i + 1);
                             if (tmpIdx != -1) {
                                 lastSeq = homeLayoutDataList.arrayIconMenuList.get(tmpIdx).getIconMenuSeq();
                                 // Only in this loop is each icon menu checked against the
                                 // application object by its link URL before its view is built.
                                 if (((WebServiceCall)mContext).checkIconMenuShowing(homeLayoutDataList.arrayIconMenuList.get(tmpIdx).getLinkUrl())) {
                                     CustomViewTypeIconMenu iconMenuView = new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(tmpIdx).getIconMenuSeq(), linkMenuEventListener, R.string.s_home);
                                 }
                                 lastIdx = tmpIdx;
                             }

                             if (tmpIdx == -1)
                                 break;
                         }

                         HomeLayoutData item = homeLayoutDataList.arrayLayoutList.get(i);
                         // A divider is created for every layout item, even one whose type matches
                         // none of the branches below.
                         CustomViewTypeDivider divider = new CustomViewTypeDivider(getContext(), mContentLayout);
                         // Types "A" to "J" build their view from the item alone; "K" to "N" also
                         // need a frame ID read from desc1.
                         if (item.getType().equals("A")) {
                             CustomViewTypeA vA = new CustomViewTypeA(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("B")) {
                             CustomViewTypeB vB = new CustomViewTypeB(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("C")) {
                             CustomViewTypeC vC = new CustomViewTypeC(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("D")) {
                             CustomViewTypeD vD = new CustomViewTypeD(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("E")) {
                             CustomViewTypeE vE = new CustomViewTypeE(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("F")) {
                             CustomViewTypeF vF = new CustomViewTypeF(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("G")) {
                             CustomViewTypeG vG = new CustomViewTypeG(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("H")) {
                             CustomViewTypeH vH = new CustomViewTypeH(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("I")) {
                             CustomViewTypeI vI = new CustomViewTypeI(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("J")) {
                             CustomViewTypeJ vJ = new CustomViewTypeJ(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("K")) {
                             // desc1 must be an integer here; a non-numeric value throws, the
                             // catch shows a toast, and later layout items and menus are not
                             // built.
                             int frameID = Integer.parseInt(item.getDesc1());
                             CustomViewTypeK vK = new CustomViewTypeK(getContext(), mContentLayout, item, frameID, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("L")) {
                             int frameID = Integer.parseInt(item.getDesc1());
                             CustomViewTypeL vL = new CustomViewTypeL(getContext(), mContentLayout, item, frameID, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("M")) {
                             int frameID = Integer.parseInt(item.getDesc1());
                             CustomViewTypeM vM = new CustomViewTypeM(getContext(), mContentLayout, item, frameID, linkMenuEventListener, R.string.s_home);
                         } else if (item.getType().equals("N")) {
                             int frameID = Integer.parseInt(item.getDesc1());
                             CustomViewTypeN vN = new CustomViewTypeN(getContext(), mContentLayout, item, frameID, linkMenuEventListener, R.string.s_home);
                         }
                     }


                     // Icon menu groups whose viewPos is above layoutCount are placed after all
                     // layout items, but only when checkExtraMenu(layoutCount) is true.
                     if (layoutCount > 0) {
                         // For example, with 3 layout items, a group whose view position is 5 is
                         // placed here after all of them, while groups at positions 1 to 3 were
                         // placed in the loop above.
                         if (homeLayoutDataList.checkExtraMenu(layoutCount)) {
                             int groupCount = homeLayoutDataList.getIconMenuGroupCount();
                             for (int m = 0; m < groupCount; m++) {
                                 int idx = homeLayoutDataList.getIconMenuSeq(m);
                                 int menuIdx = homeLayoutDataList.getIconMenuIndex(idx);
                                 if (menuIdx != -1) {
                                     int viewPos = homeLayoutDataList.arrayIconMenuList.get(menuIdx).getViewPos();
                                     if (viewPos > layoutCount) {
                                         int lastSeq = -1;
                                         int lastIdx = 0;
                                         int tmpIdx;
                                         while (true) {
                                             tmpIdx = homeLayoutDataList.getIconMenuIndex(lastSeq, lastIdx, viewPos);
                                             if (tmpIdx != -1) {
                                                 lastSeq = homeLayoutDataList.arrayIconMenuList.get(tmpIdx).getIconMenuSeq();
                                                 CustomViewTypeIconMenu iconMenuView = new CustomViewTypeIconMenu(getContext(), mContentLayout, homeLayoutDataList, homeLayoutDataList.arrayIconMenuList.get(tmpIdx).getIconMenuSeq(), linkMenuEventListener, R.string.s_home);
                                                 lastIdx = tmpIdx;
                                             }

                                             if (tmpIdx == -1)
                                                 break;
                                         }

                                     }
                                 }
                             }
                         }
                     }
                 } catch (Exception ex) {
                     // Any failure while building views is shown as a short toast with the
                     // exception message, provided the fragment still has a context.
                     if (getContext() != null) {
                         Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
                     }
                 }
             } else {
                 // Every other code, including the layout failure, is marked handled and does
                 // nothing.
                 return true;
             }

            // Returning false lets the Handler's own handleMessage also run after a handled
            // branch.
            return false;
        }
    });

    /**
     * Fetches the main banner list on the thread pool and passes the parsed list, or a failure
     * code, to the handler.
     */
    private class AsyncGetHomeBannerImageListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetMainBannerList";
        private WebServiceCall wsCall = null;
        private ArrayList<BannerData> bannerList = null;
        String plainXml = null;

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                // getActivity() is called from a background thread; if the fragment is detached by
                // then it returns null, the call throws, and the task reports failure.
                wsCall = (WebServiceCall) getActivity().getApplicationContext();

                String[] params = {"cClubCode=T1200001"};
                plainXml = wsCall.callWebService(METHOD_NAME, params);
                XMLParserFactory f = new XMLParserFactory(plainXml);
                // The parser picks its result type from the screen name and method name; the cast
                // assumes it returns a BannerData list for this method.
                bannerList = (ArrayList<BannerData>) f.parse("HOME", METHOD_NAME);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // onPostExecute runs on the main thread and hands the result to the handler as a
            // message instead of touching views directly.
            if (aBoolean == true) {
                Message msg = new Message();
                msg.obj = bannerList;
                msg.what = MSG_GETBANNER_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(MSG_GETBANNER_FAIL);
            }
        }
    }

    /**
     * Fetches the home layout and icon menu data; its success message is what builds the content
     * column.
     */
    private class AsyncGetHomeLayoutInfoListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetMainContentsList3";
        private WebServiceCall wsCall = null;
        private HomeLayoutDataList layoutList = null;
        String plainXml = null;

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                wsCall = (WebServiceCall) getActivity().getApplicationContext();

                // The request parameters are name=value strings passed in order to the web service
                // call.
                String[] params = {"cClubCode=T1200001", "cClassType=" + "1"};
                plainXml = wsCall.callWebService(METHOD_NAME, params);
                XMLParserFactory f = new XMLParserFactory(plainXml);
                layoutList = (HomeLayoutDataList) f.parse("HOME", METHOD_NAME);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);

            if (aBoolean == true) {
                Message msg = new Message();
                msg.obj = layoutList;
                msg.what = MSG_GETLAYOUT_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(MSG_GETLAYOUT_FAIL);
            }
        }
    }

    /**
     * Reloads the category menu for the current login state; its result message leads to a banner
     * reload and then a layout reload.
     */
    private class AsyncGetCategoryMenuListTask extends AsyncTask<String, String, Boolean> {
        private final String METHOD_NAME = "GetMainCategory";
        private WebServiceCall wsCall = null;
        private List<MenuCategoryData> menuList = null;
        String plainXml = null;

        @Override
        protected Boolean doInBackground(String... strings) {
            try {
                wsCall = (WebServiceCall) getActivity().getApplicationContext();

                String[] params = new String[3];

                params[0] = "cClubCode=T1200001";
                params[1] = "cType=0";

                // A logged-in account sends its role ID; a guest sends an empty role value.
                if (wsCall.getAccount().isLogin()) {
                    params[2] = "vcRole=" + wsCall.getAccount().getRoleID();
                } else {
                    params[2] = "vcRole=";
                }

                plainXml = wsCall.callWebService(METHOD_NAME, params);

                XMLParserFactory f = new XMLParserFactory(plainXml);
                menuList = (List<MenuCategoryData>)f.parse("HOME", METHOD_NAME);
            } catch (Exception e) {
                return false;
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (aBoolean == true) {
                Message msg = new Message();
                msg.obj = menuList;
                msg.what = MSG_FRAGMENTMENU_UPDATE_SUCCESS;
                handler.sendMessage(msg);
            } else {
                handler.sendEmptyMessage(MSG_FRAGMENTMENU_UPDATE_SUCCESS);
            }
        }
    }
}
