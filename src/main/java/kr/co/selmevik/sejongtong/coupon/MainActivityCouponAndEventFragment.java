/*
 * Shows the coupon and event tab as a stack of views built from a layout list that a web service
 * returns. When the view is created, an AsyncTask fetches and parses that list off the main thread
 * and passes it to the handler in a message. The handler then builds one view per entry inside the
 * content layout, picking the view class by the entry's type letter. Becoming visible posts a
 * delayed check for a stored popup, and resuming may ask the application to select the first menu
 * tab. The application context, cast to WebServiceCall, supplies the account, menu adapter, popup
 * data and web calls to all of these paths.
 */
package kr.co.selmevik.sejongtong.coupon;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongImageNoticePopupDialog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AccountData;
import kr.co.selmevik.sejongtong.data.HomeLayoutData;
import kr.co.selmevik.sejongtong.data.ListBannerData;
import kr.co.selmevik.sejongtong.home.CustomViewTypeA;
import kr.co.selmevik.sejongtong.home.CustomViewTypeB;
import kr.co.selmevik.sejongtong.home.CustomViewTypeC;
import kr.co.selmevik.sejongtong.home.CustomViewTypeD;
import kr.co.selmevik.sejongtong.home.CustomViewTypeDivider;
import kr.co.selmevik.sejongtong.home.CustomViewTypeE;
import kr.co.selmevik.sejongtong.home.CustomViewTypeF;
import kr.co.selmevik.sejongtong.home.CustomViewTypeG;
import kr.co.selmevik.sejongtong.home.CustomViewTypeH;
import kr.co.selmevik.sejongtong.home.CustomViewTypeI;
import kr.co.selmevik.sejongtong.home.CustomViewTypeJ;
import kr.co.selmevik.sejongtong.home.CustomViewTypeK;
import kr.co.selmevik.sejongtong.home.CustomViewTypeL;
import kr.co.selmevik.sejongtong.home.CustomViewTypeM;
import kr.co.selmevik.sejongtong.home.CustomViewTypeN;
import kr.co.selmevik.sejongtong.home.HomeBannerVerticalListAdapter;
import kr.co.selmevik.sejongtong.home.HomeItem;
import kr.co.selmevik.sejongtong.home.LinkMenuEventListener;

public class MainActivityCouponAndEventFragment extends Fragment{
	private static final String TAG = MainActivityCouponAndEventFragment.class.getSimpleName();
	
	private Context context = null;
	private ViewPager mPager = null;
	private RecyclerView mRecyclerView = null;
	private HomeBannerVerticalListAdapter mAdapter = null;
	private LinearLayoutManager mLayoutManager = null;
	private LinearLayout mContentLayout = null;	
	/**
	 * Passed to every generated item view, so taps inside those views reach whoever called
	 * SetParam; it stays null if SetParam is never called before the layout arrives.
	 */
	private LinkMenuEventListener linkMenuEventListener = null;
	private String tabName = "";
	private boolean timerFlag = false;
	/**
	 * Application context cast to WebServiceCall throughout; it is set in onCreateView, and the
	 * null checks in onResume and the popup runnable cover calls that run before it is set.
	 */
	private Context mContext = null;
	
	public MainActivityCouponAndEventFragment() {}
	
	public void SetParam(LinkMenuEventListener linkMenuEventListener) {
		this.linkMenuEventListener = linkMenuEventListener;
	}
	
	public void SetInitTabPos(String tabName) {
		this.tabName = tabName;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstancesState ) {
		View rootView = null;
		try {
			// Inflated without a parent; the views built from the fetched layout are later placed
			// into the content_ll layout found below.
			rootView = inflater.inflate(R.layout.fragment_main_coupon_n_event_menu, null);
			mContext = getActivity().getApplicationContext();
			mLayoutManager = new LinearLayoutManager(getContext());
			mLayoutManager.setAutoMeasureEnabled(true);
			mContentLayout = (LinearLayout) rootView.findViewById(R.id.content_ll);
			
			// A new fetch starts every time the view is created, so returning from the back stack
			// reloads the layout from the service.
			new AsyncGetHomeLayoutInfoListTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (Exception e) {
			// A failure here is only logged; the method still returns whatever rootView holds,
			// which is null if inflation itself threw.
			SLog.e(e.getMessage());
		}

		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		if(mContext == null) {
			return;
		}
		
		AccountData accountData = ((WebServiceCall)mContext).getAccount();
		// 계정 정보가 있는데 메뉴 어댑터가 아직 로그인 상태가 아니면 첫 번째 탭을 선택한다.
		if(accountData != null) {
			// Fires only when an account exists, the menu adapter reports not logged in, and the
			// role ID is non-empty. Routing through the handler runs the tab change as a separate
			// message rather than inside onResume.
			if(!((WebServiceCall)mContext).getFragmentMenuAdapter().getLoginStatus() && !accountData.getRoleID().equals("")) {
				handler.sendEmptyMessage(MSG_FRAGMENTMENU_INIT);
			}
		}
	}
	
	@Override
	public void setMenuVisibility(final boolean menuVisible) {
		super.setMenuVisibility(menuVisible);
		if (menuVisible) {
			//저장된 팝업정보가 있으면 팝업 띄워주도록 한다.
			handler.postDelayed( new Runnable() {
                @Override
                public void run() {
                	if(mContext == null) {
                		return;
                	}
                	
                	// Looks up the stored popup by this section key; a null result means nothing
                	// is shown.
                	ListBannerData.PopupDataItem popupInfo = ((WebServiceCall)mContext).getListBannerAndPopup().getPopupData("할인정보");
        			if(popupInfo != null) { 				
        				if(popupInfo.getPopupType().equals("2")) { //사진 팝업이면
        					Intent intentA = new Intent(getContext(), TongImageNoticePopupDialog.class);
        		    		intentA.putExtra("SCREEN", "할인/이벤트홈");
                    		intentA.putExtra("SECTION", "팝업창");
                    		intentA.putExtra("DESC", popupInfo.getTitle());
                    		intentA.putExtra("SEQ", popupInfo.getPopupSeq());
                    		intentA.putExtra("TITLE", popupInfo.getTitle());
                    		intentA.putExtra("LINKTYPE", popupInfo.getLinkUrlType());
                    		intentA.putExtra("URL", popupInfo.getLinkUrl());
                    		// The image URL is a fixed host prefix followed by the popup's image
                    		// directory and then its file name.
                    		intentA.putExtra("IMAGEURL", "http://server.example" + popupInfo.getImageDir() + popupInfo.getImageFile());
                    		// Needed because the popup activity is started from a context that may
                    		// not belong to an activity task.
                    		intentA.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    		getContext().startActivity(intentA); 					
        				} else if(popupInfo.getPopupType().equals("1")) {
        					
        					// Type "1" shows a dialog through the utility class instead of a
        					// separate activity, and it receives the same image URL plus the
        					// image's width and height. Any other type, including "3", shows
        					// nothing.
        					TongUtilClass.showPopupDialog(getContext(), mContext, popupInfo.getPopupSeq(), 
        							popupInfo.getLinkUrlType(), true, "할인/이벤트홈", "팝업창", popupInfo.getTitle(), "", 
        							popupInfo.getLinkUrl(), "http://server.example" + popupInfo.getImageDir() + popupInfo.getImageFile(),
        							popupInfo.getImageWidth(), popupInfo.getImageHeight());
        				} else if(popupInfo.getPopupType().equals("3")) {
        				}
        			}
                }
            }, 100);
		}
	}

	@Override
	public void onDestroyView() {
		// Cleared when the view is torn down, so it never stays true beyond the view's lifetime.
		timerFlag = false;
		super.onDestroyView();
	}
	
	private ViewPager.OnPageChangeListener createOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {}
            @Override
            public void onPageScrollStateChanged(int state) {}
        };
    }
	
	/**
	 * Message codes for the handler below. Only MSG_GETLAYOUT_SUCCESS and MSG_FRAGMENTMENU_INIT
	 * have cases; the others fall to the default branch.
	 */
	public final int MSG_GETBANNER_SUCCESS = 1;
	public final int MSG_GETBANNER_FAIL = 2;
	public final int MSG_GETLAYOUT_SUCCESS = 11;
	public final int MSG_GETLAYOUT_FAIL = 12;
	public final int MSG_FRAGMENTMENU_INIT = 50;
	private List<HomeItem> rowListItem = new ArrayList<HomeItem>();
	private List<HomeItem> rollerItem = new ArrayList<HomeItem>();
	private List<HomeLayoutData> homeLayoutItem = null;

	/**
	 * Built with a callback and no explicit Looper, so messages run on the thread that constructs
	 * the fragment. That is why onPostExecute and onResume can both touch views through it.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
				case MSG_GETLAYOUT_SUCCESS:
				{
					// The list arrives in msg.obj from onPostExecute; it is kept in a field as
					// well as used here.
					homeLayoutItem = (List<HomeLayoutData>) msg.obj;
					int length = homeLayoutItem.size();
					try {
						// Created once, before any entry is handled, with the content layout and
						// no data.
						CustomViewTypeMenu customViewMenu = new CustomViewTypeMenu(getContext(), mContentLayout, null);
						for(int i=0; i<length; i++) {
							HomeLayoutData item = homeLayoutItem.get(i);

                            // A divider is constructed ahead of every entry, including entries
                            // whose type matches no branch below.
                            CustomViewTypeDivider divider = new CustomViewTypeDivider(getContext(), mContentLayout);

                            // The type letter picks the view class. The constructed objects are
                            // not kept, and an unknown letter builds nothing beyond the divider.
                            if(item.getType().equals("A")) {
								CustomViewTypeA itemA = new CustomViewTypeA(getContext(),mContentLayout,item,linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("B")) {
								CustomViewTypeB itemB = new CustomViewTypeB(getContext(), mContentLayout,item,linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("C")) {
								CustomViewTypeC itemC = new CustomViewTypeC(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("D")) {
								CustomViewTypeD itemD = new CustomViewTypeD(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("E")) {
								CustomViewTypeE itemE = new CustomViewTypeE(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("F")) {
								CustomViewTypeF itemF = new CustomViewTypeF(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("G")) {
								CustomViewTypeG itemG = new CustomViewTypeG(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("H")) {
								CustomViewTypeH itemH = new CustomViewTypeH(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("I")) {
								CustomViewTypeI itemI = new CustomViewTypeI(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("J")) {
								CustomViewTypeJ itemJ = new CustomViewTypeJ(getContext(), mContentLayout, item, linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("K")) {
								// K through N read a count from desc1. A non-numeric value, for
								// example "abc", throws NumberFormatException, which ends the
								// loop, so the entries after it are never built.
								CustomViewTypeK itemK = new CustomViewTypeK(getContext(), mContentLayout, item, Integer.parseInt(item.getDesc1()), linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("L")) {
								CustomViewTypeL itemL = new CustomViewTypeL(getContext(), mContentLayout, item, Integer.parseInt(item.getDesc1()), linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("M")) {
								CustomViewTypeM itemM = new CustomViewTypeM(getContext(), mContentLayout, item, Integer.parseInt(item.getDesc1()), linkMenuEventListener, R.string.s_coupon);
							} else if(item.getType().equals("N")) {
								CustomViewTypeN itemN = new CustomViewTypeN(getContext(), mContentLayout, item, Integer.parseInt(item.getDesc1()), linkMenuEventListener, R.string.s_coupon);
							}
						}
					} catch(Exception ex) {
						if(getContext() != null) {
							// Any failure during building shows the exception message as a toast,
							// but only while the fragment is still attached to a context.
							Toast.makeText(getContext(), ex.getMessage(), Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
				case MSG_FRAGMENTMENU_INIT: {
					((WebServiceCall)mContext).setMainFragmentMenuTabSelect(0);
				}break;
				default:
					// Returning true marks unhandled codes such as MSG_GETLAYOUT_FAIL as consumed.
					// The handled cases return false, which lets Handler.handleMessage run
					// afterwards.
					return true;
			}
			return false;
		}
	});
	
	/**
	 * Fetches the layout list on the thread-pool executor, so it can run alongside other
	 * AsyncTasks; the results stay in fields until onPostExecute.
	 */
	private class AsyncGetHomeLayoutInfoListTask extends AsyncTask<String, String, Boolean> {
		private final String METHOD_NAME = "GetMainContentsList2";
		private WebServiceCall wsCall = null;		
		private ArrayList<HomeLayoutData> layoutList = null;
		String plainXml = null;

		@Override
		protected Boolean doInBackground(String... urls) {
			try {
				// If the fragment is already detached, getActivity() is null and the exception
				// makes the task report failure.
				wsCall = (WebServiceCall) getActivity().getApplicationContext();
				// Fixed request parameters; nothing that the caller passes to execute is used.
				String[] params = {"cClubCode=T1200001","cClassType=2"};
				plainXml = wsCall.callWebService(METHOD_NAME, params);
				XMLParserFactory parserFactory = new XMLParserFactory(plainXml);
				// Parses the reply under the HOME key and the same method name that was called,
				// then casts the result to a list of layout entries.
				layoutList = (ArrayList<HomeLayoutData>)parserFactory.parse("HOME",METHOD_NAME);
			} 
			catch (Exception e) {
				// Any failure in the call, the parsing or the cast is reported only as false; the
				// exception itself is dropped.
				return false;
			}
			return true;
		}

		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			// Runs on the main thread and forwards the outcome to the handler. Failure becomes an
			// empty MSG_GETLAYOUT_FAIL message, which builds no views.
			if (result) {
				Message msg = new Message();
				msg.obj = layoutList;
				msg.what = MSG_GETLAYOUT_SUCCESS;
				handler.sendMessage(msg);
			}
			else {
				handler.sendEmptyMessage(MSG_GETLAYOUT_FAIL);
			}
		}
	}
}
