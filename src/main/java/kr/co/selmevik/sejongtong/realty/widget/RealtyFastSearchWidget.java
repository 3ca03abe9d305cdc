/*
 * Shows a panel that fetches a property summary list from a web service on a background thread and
 * presents it in a ListView. Each load thread posts message 0 before it starts, then either 1 with
 * the parsed list or 2 on any exception. The Handler applies those messages to the loading text
 * and the list on the thread that created the widget. initListView builds a new adapter for each
 * loaded list and hands it the button listener set at that moment, while row taps go to the item
 * listener. The up button plays a slide animation and hides the panel when the animation ends.
 */
package kr.co.selmevik.sejongtong.realty.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.RealtySummaryData;

public class RealtyFastSearchWidget extends RelativeLayout implements AdapterView.OnItemClickListener {

	private final Context mContext;

	private ListView summaryListView;
	private TextView loadingTv;
	private RelativeLayout root;
	private RealtyFastSearchWidgetAdapter rsAdapter;

	private String sidoCode = "";

	private RealtyFastSearchWidgetAdapter.SummaryButtonEventListener buttonListener;
	private SummaryItemClickEventListener itemListener;

	private WebServiceCall wsc;

	/**
	 * Created without an explicit Looper, so it runs on the thread that builds the widget; the
	 * load threads reach the views only through it.
	 */
	private final Handler handler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(final Message msg) {

			if (msg.what == 0) {

				summaryListView.setVisibility(View.INVISIBLE);
				loadingTv.setVisibility(View.VISIBLE);
				loadingTv.setText("매물검색정보를 불러오는 중입니다..");

			} else if (msg.what == 1) {

				@SuppressWarnings("unchecked")
				final
				ArrayList<RealtySummaryData> realtyDataList = (ArrayList<RealtySummaryData>) msg.obj;
				// With a null list the loading text stays visible with a no-data message, and the
				// list stays hidden from message 0.
				if (realtyDataList != null) {
					loadingTv.setVisibility(View.INVISIBLE);
					initListView(realtyDataList);
				} else {
					loadingTv.setText("매물정보가 없습니다.");
				}
				return true;
			} else if (msg.what == 2) {
				loadingTv.setVisibility(View.VISIBLE);
				loadingTv.setText("검색정보를  가져오는데 실패했습니다.");
				return true;
			}

			return false;
		}
	});

	public RealtyFastSearchWidget(final Context context) {
		super(context);
		mContext = context;
		initLayout();
	}

	public RealtyFastSearchWidget(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initLayout();
	}

	/**
	 * The load thread reads this when it builds its request, so set it before loadMyRealtyStart or
	 * loadShareRealtyStart.
	 */
	public void setSidoCode(final String sido) {
		sidoCode = sido;
	}

	private void initLayout() {

		// The application object has to be a WebServiceCall; any other Application class makes
		// this cast throw.
		wsc = ((WebServiceCall) mContext.getApplicationContext());

		final LayoutInflater li = (LayoutInflater) mContext
			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		root = (RelativeLayout) li.inflate(R.layout.realty_fast_search_wiget, null);
		root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.FILL_PARENT));
		addView(root);

		summaryListView = (ListView) root.findViewById(R.id.realty_sumup_list);
		loadingTv = (TextView) root.findViewById(R.id.realty_sumup_loading_txt);

		final Animation infoUpAni = AnimationUtils.loadAnimation(mContext,
			R.anim.realty_fast_search_up_ani);

		infoUpAni.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(final Animation animation) {
			}

			@Override
			public void onAnimationRepeat(final Animation animation) {
			}

			@Override
			public void onAnimationEnd(final Animation animation) {
				summaryListView.setVisibility(View.INVISIBLE);
				// Hides the whole widget, not just the list, so the panel stays gone until a
				// caller makes it visible again.
				setVisibility(View.INVISIBLE);
			}
		});

		final ImageButton upBtn = (ImageButton) root.findViewById(R.id.up_btn);
		upBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				startAnimation(infoUpAni);
			}
		});

		summaryListView.setOnItemClickListener(this);
	}

	/**
	 * Each call starts a new thread; calls close together fetch in parallel, and whichever result
	 * arrives last replaces the list.
	 */
	public void loadMyRealtyStart() {
		new LoadMyRealtySearchFormThread().start();
	}

	public void loadShareRealtyStart() {
		new LoadShareRealtySearchFormThread().start();
	}

	private class LoadMyRealtySearchFormThread extends Thread {

		private final String URL_FILE_NAME = "/Tong.Realty.Service/Controllers/RealtyCMMSvc.asmx";
		private final String METHOD_NAME = "SelectLocalSellSummaryMob";
		private final String KEY = "LOC";

		@Override
		public void run() {

			// Any exception from the request, decoding, decompression or parsing ends here and
			// posts message 2, which shows the failure text.
			try {
				handler.sendEmptyMessage(0);
				final Message msg = new Message();

				msg.obj = loadRealtyList();
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (final Exception e) {
				SLog.i("error : " + e.getMessage());
				handler.sendEmptyMessage(2);
			}
		}

		private ArrayList<RealtySummaryData> loadRealtyList() throws NullPointerException, Exception {

			// Request parameters as name=value strings: the master account code and sidoCode, with
			// cAreaSigunguCD and vcLawSecCD sent empty.
			final String[] records = {"iMstAcctSeq=" + wsc.getAccount().getMasterCode(),
				"cAreaSidoCD=" + sidoCode, "cAreaSigunguCD=", "vcLawSecCD="};

			final String xmlData = wsc.callData(METHOD_NAME, records, KEY);

			// The reply is Base64 text of compressed bytes; it is decoded, decompressed by
			// InflaterBreaker, then read as a string in the platform default charset.
			final byte[] result = Base64
				.decode(wsc.callService(xmlData, URL_FILE_NAME, false),
					Base64.DEFAULT);

			final byte[] decom = new InflaterBreaker().decompress(result);

			final String t = new String(decom);
			// Keeps only the span from the first '<' to the last '>', dropping any bytes around
			// the XML; with no '<' in the text, indexOf gives -1, substring throws, and run turns
			// that into message 2.
			final String tmp = t.substring(t.indexOf("<"), t.lastIndexOf(">") + 1);

			return (ArrayList<RealtySummaryData>) new XMLParserFactory(tmp).parse(KEY, METHOD_NAME);
		}
	}

	private class LoadShareRealtySearchFormThread extends Thread {

		private final String URL_FILE_NAME = "/Tong.Realty.Service/Controllers/RealtyCMMSvc.asmx";
		private final String METHOD_NAME = "SelectPublicSalesSummaryMob";
		private final String KEY = "LOC";

		@Override
		public void run() {

			try {
				handler.sendEmptyMessage(0);
				final Message msg = new Message();

				msg.obj = loadRealtyList();
				msg.what = 1;
				handler.sendMessage(msg);
			} catch (final Exception e) {
				SLog.i("error : " + e.getMessage());
				handler.sendEmptyMessage(2);
			}
		}

		private ArrayList<RealtySummaryData> loadRealtyList() throws NullPointerException, Exception {

			// Same flow as the local summary load but with a different service method and
			// iModifyDays=30 added; the extracted XML is also logged before parsing.
			final String[] records = {"iMstAcctSeq=" + wsc.getAccount().getMasterCode(),
				"iModifyDays=30", "cAreaSidoCD=" + sidoCode, "cAreaSigunguCD=",
				"vcLawSecCD="};

			final String xmlData = wsc.callData(METHOD_NAME, records, KEY);

			final byte[] result = Base64
				.decode(wsc.callService(xmlData, URL_FILE_NAME, false),
					Base64.DEFAULT);

			final byte[] decom = new InflaterBreaker().decompress(result);

			final String t = new String(decom);
			final String tmp = t.substring(t.indexOf("<"), t.lastIndexOf(">") + 1);

			SLog.i(tmp);

			return (ArrayList<RealtySummaryData>) new XMLParserFactory(tmp).parse(KEY, METHOD_NAME);
		}
	}

	private void initListView(final ArrayList<RealtySummaryData> realtyDataList) {
		rsAdapter = new RealtyFastSearchWidgetAdapter(mContext,
			realtyDataList, R.layout.realty_fast_search_list_item_layout);
		// buttonListener is copied into the adapter at this point, so a listener set later reaches
		// only lists loaded after it.
		rsAdapter.setListener(buttonListener);
		summaryListView.setAdapter(rsAdapter);
		summaryListView.setVisibility(View.VISIBLE);
	}

	public void setSummayEventListener(final RealtyFastSearchWidgetAdapter.SummaryButtonEventListener listener) {
		buttonListener = listener;
	}

	public void setSummaryItemClickEventListener(final SummaryItemClickEventListener listener) {
		itemListener = listener;
	}

	public interface SummaryItemClickEventListener {

		void onClick(int position);
	}

	/**
	 * Forwards only the row position, and expects setSummaryItemClickEventListener to have been
	 * called before the first tap.
	 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position,
		final long id) {
		itemListener.onClick(position);
	}

	public View getListView() {
		return summaryListView;
	}
}
