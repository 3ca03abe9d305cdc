/*
 * Shows one of several public real-estate lookup pages in a WebView, chosen by the 'title' extra,
 * and fills in or renders results for the parcel code passed as 'pnuCode'. onCreate reads the
 * extras and calls setWebView. setWebView configures the WebView, installs the page client, the
 * alert hook and the 'Android' JavaScript bridge, and then does one of three things: loads a fixed
 * URL, builds a URL from the parcel code, or fetches yearly land prices on a worker thread and
 * hands an HTML table to the handler. When a transaction search page first finishes loading, the
 * handler runs a timed state machine over mStep. It picks the region combo boxes one level at a
 * time through injected JavaScript, learns each outcome from the alert the script raises, and
 * finally clicks the search button. The UI thread, the worker thread and the bridge callback share
 * these fields, and pannJiGaHTML and isPanJiga pass results between them.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

import kr.co.selmevik.sejongtong.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class MapRealtyWebActivity extends AppCompatActivity {
    /**
     * Progress dialog shown while a page loads; null means none is showing, which lets
     * onPageStarted avoid stacking a second one.
     */
    private ProgressDialog dialog = null;
    private String title;
    private WebView mWebView;
    private String mUrl;
    /**
     * When true, the next finished page triggers a load of mUrl instead of the auto-query, and the
     * flag is cleared first so this happens once.
     */
    private boolean isPrevUrlLoaded = false;
    /**
     * True between onPageFinished and the next onPageStarted; the client only fetches intercepted
     * links for the price flow while it is set.
     */
    private boolean isPageLoadedComplete = false;

    /**
     * Makes the auto-query run on the first finished page only, so later navigations inside the
     * WebView do not restart it.
     */
    private boolean isFirstAutoSearch = false;
    //공시지가용 변수
    private boolean isPanJiga = false;
    /**
     * Parcel code from the intent; its leading characters are sliced to pick the region combos,
     * the land-records host and the URL fields.
     */
    private String pnu;
    /**
     * HTML built by the price worker or the bridge and then loaded into the WebView on the UI
     * thread; starts empty.
     */
    private String pannJiGaHTML = "";
    private String pannJiGaAddress;



    /**
     * Current stage of the combo auto-fill; the handler reads this rather than the message code to
     * decide what to do.
     */
    private int mStep = 0;                      // 자동완성 스텝
    /**
     * Set by onJsAlert when an injected script reports 'success', and cleared when a stage
     * advances or the page reports 'notready'.
     */
    private boolean jsResult = false;

    //자동조회 단계
    public final int STEP_0 = 0;
    public final int STEP_1 = 1;
    public final int STEP_2 = 2;
    public final int STEP_3 = 3;
    public final int STEP_4 = 4;
    public final int STEP_5 = 5;
    /**
     * Also a stage that renders pannJiGaHTML; the worker instead posts the separate code 999 for
     * the same rendering.
     */
    public final int PANN_JIGA_SUCCESS = 6;
    /**
     * Self-reposting poll that waits for the bridge to clear isPanJiga before loading the result
     * table.
     */
    private Runnable mRunnable = null;
    /**
     * Created during construction on the activity's thread, so it runs on the main looper and
     * every WebView call here happens on the UI thread.
     */
    private final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Code 999 comes from the price worker thread and bypasses the stage machine entirely.
            if(msg.what == 999) {
                mWebView.loadData(pannJiGaHTML,"text/html", "utf-8");
                return false;
            }
            // Stages 0 to 2 each inject a combo selection and advance only after a 'success' alert
            // has set jsResult. Each then reposts itself one second later with message code
            // STEP_0, which the switch ignores because it reads mStep. onJsAlert cannot run during
            // this callback, so the flag read here comes from the alert of an earlier injection,
            // and a level may be selected more than once before moving on.
            switch(mStep) {
                case STEP_0:
                    // Example: for a parcel code starting 1234567890, stage 0 matches options
                    // containing '12', stage 1 '12345' and stage 2 '12345678', narrowing the
                    // region level by level.
                    SetComboItem("sidoCode", pnu.substring(0, 2));
                    if(jsResult) {
                        mStep = STEP_1;
                        jsResult = false;
                    }
                    handler.sendEmptyMessageDelayed(STEP_0, 1000);
                    break;
                case STEP_1:
                    SetComboItem("gugunCode", pnu.substring(0, 5));
                    if(jsResult) {
                        mStep = STEP_2;
                        jsResult = false;
                    }
                    handler.sendEmptyMessageDelayed(STEP_0, 1000);
                    break;
                case STEP_2:
                    SetComboItem("dongCode", pnu.substring(0, 8));
                    if(jsResult) {
                        mStep = STEP_3;
                        jsResult = false;
                    }
                    handler.sendEmptyMessageDelayed(STEP_0, 1000);
                    break;
                // Stage 3 clicks the search button and moves to stage 4 without reposting, which
                // ends the one-second polling.
                case STEP_3:
                    mStep = STEP_4;
                    searchStart("searchBtn");
                    break;
                // Stage 4 is terminal; any further message is consumed without action.
                case STEP_4:
                    return true;
                case STEP_5:
                    break;
                case PANN_JIGA_SUCCESS:
                    mWebView.loadData(pannJiGaHTML,"text/html", "utf-8");
                    break;
            }
            return false;
        }
    });
    /**
     * Builds an HTML click event and dispatches it on the element with the given id, so the page's
     * own handlers run as if the button were tapped.
     */
    private void searchStart(String btnName) {
        // id로 버튼 클릭하기
        mWebView.loadUrl("javascript:(function()" +
                "{var e_click=document.createEvent('HTMLEvents');" +
                "e_click.initEvent('click',true,true);" +
                "var ee = document.getElementById('" + btnName + "');" +
                "ee.dispatchEvent(e_click);})()");
    }
    /**
     * Looks up the first element with the given name. If it has more than one option, the list is
     * treated as loaded: the first option whose value contains item is marked selected, change and
     * click events are fired, and 'success' is alerted. Otherwise 'notready' is alerted. The alert
     * text is the only channel back to Java, caught in onJsAlert, and 'success' means the list was
     * populated whether or not an option matched.
     */
    private void SetComboItem(String cmbName, String item) {
        //name으로 콤보박스 선택하기
        mWebView.loadUrl("javascript:(function()" +
                "{var doc;var e_change=document.createEvent('HTMLEvents');" +
                "e_change.initEvent('change',false,true);" +
                "var e_click=document.createEvent('HTMLEvents');" +
                "e_click.initEvent('click',true,true);" +

                "var ee = document.getElementsByName('" + cmbName + "');" +
                "var options = ee[0].children;" +
                "if(options.length > 1) {" +
                "    for(var i=0, length=options.length; i<length; i++) {" +
                "      var item = options[i];" +
                "      if(item.value.toString().indexOf('" +item + "') >= 0) {" +
                "            item.setAttribute('selected', 'true');" +
                "            item.dispatchEvent(e_change);" +
                "            item.dispatchEvent(e_click);" +
                "            ee[0].dispatchEvent(e_change);" +
                "      break;" +
                "      } else {" +
                "          item.setAttribute('selected', '');" +
                "    }" +
                "}" +
                "alert('success');" +
                "} else {" +
                "    alert('notready');" +
                "}" +
                "})()");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_realty_web_layout);

        Intent intent 	= getIntent();
        title				= intent.getStringExtra("title");
        // The auto-fill slices pnuCode up to 8 characters and setUrl up to 19, so a shorter code
        // throws in those branches.
        pnu = intent.getStringExtra("pnuCode");
        pannJiGaAddress = intent.getStringExtra("address");
        ((Button)findViewById(R.id.roadview_btnClose)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must come after the extras are read, since setWebView branches on title and uses pnu.
        setWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key finishes the activity instead of stepping back through WebView history.
        if (event.getAction() == KeyEvent.ACTION_DOWN)
        {
            if (keyCode == KeyEvent.KEYCODE_BACK)
            {
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Called once from onPageFinished with the first page's final URL. The five transaction-search
     * URLs start the combo state machine at stage 0; otherwise the title decides. The land-records
     * page gets scripts that select the parcel, click 'mA' and run getSearch() after two seconds.
     * The price page, when isPanJiga is set, asks the bridge for the page HTML and polls for the
     * result.
     */
    private void setQueryArgumentAndAutoQuery(WebView view, String url) {
        if(url.equals("http://rt.molit.go.kr/srh/srh.do?menuGubun=A&srhType=LOC&houseType=1&gubunCode=LAND")) {
            // 아파트 실거래가 조회
            mStep = STEP_0;
            handler.sendEmptyMessage(mStep);
        } else if(url.equals("http://rt.molit.go.kr/srh/srh.do?menuGubun=B&srhType=LOC&houseType=1&gubunCode=LAND")) {
            // 다세대 연립 실거래가 조회
            mStep = STEP_0;
            handler.sendEmptyMessage(mStep);
        } else if(url.equals("http://rt.molit.go.kr/srh/srh.do?menuGubun=C&srhType=LOC&houseType=1&gubunCode=LAND")) {
            // 단독/다가구 실거래가 조회
            mStep = STEP_0;
            handler.sendEmptyMessage(mStep);
        } else if(url.equals("http://rt.molit.go.kr/srh/srh.do?menuGubun=E&srhType=LOC&houseType=1&gubunCode=LAND")) {
            // 오피스텔 실거래가 조회
            mStep = STEP_0;
            handler.sendEmptyMessage(mStep);
        } else if(url.equals("http://rt.molit.go.kr/srh/srh.do?menuGubun=F&srhType=LOC&houseType=1&gubunCode=LAND")) {
            // 분양/입주권 실거래가 조회
            mStep = STEP_0;
            handler.sendEmptyMessage(mStep);
        } else {
            // title must be non-null here, since equals is called on it.
            if(title.equals("부동산 종합정보")) {
                // The calls are deferred two seconds after the finish event, so they reach
                // selectedLandCode and getSearch only if the page has defined them by then.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.loadUrl("javascript:selectedLandCode('" + pnu + "')");
                        mWebView.loadUrl("javascript:(function(){" +
                                "l=document.getElementById('mA');" +
                                "e=document.createEvent('HTMLEvents');" +
                                "e.initEvent('click',true,true);" +
                                "l.dispatchEvent(e);})()");

                        mWebView.loadUrl("javascript:getSearch()");
                    }
                }, 2000);

            } else if(title.equals("공시지가 조회")) {
                if(isPanJiga) {
                    // The page's script hands its whole innerHTML to
                    // MyJavascriptInterface.getHtml, which parses it and clears isPanJiga.
                    mWebView.loadUrl("javascript:window.Android.getHtml(document.getElementsByTagName('html')[0].innerHTML);");
                    // Checks isPanJiga every 100 ms on the handler, and once the bridge clears it
                    // the prepared table replaces the page. Example: a bridge reply after 350 ms
                    // means about four checks before the load.
                    mRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if(!isPanJiga) {
                                mWebView.loadData(pannJiGaHTML, "text/html", "utf-8");
                            } else {
                                handler.postDelayed(mRunnable, 100);
                            }
                        }
                    };

                    handler.postDelayed(mRunnable , 100);
                }

            }
        }
    }

    /**
     * Keeps navigation inside this WebView and manages the progress dialog and the first-load
     * hooks.
     */
    private class WebViewClientClass extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // The URL is always loaded into the same WebView before any further check.
            view.loadUrl(url);
            // Only after a page has finished loading and while the price flow is active is the
            // link also fetched directly and read as JSON holding a list1 array. That branch
            // returns true whether parsing succeeds or throws.
            if(isPageLoadedComplete && isPanJiga) {
                // 조회요청
                try {
                    URL _url = new URL(url);

                    URLConnection urlconnect = _url.openConnection();
                    urlconnect.connect();

                    InputStream is = urlconnect.getInputStream();

                    StringBuffer response = new StringBuffer();
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = is.read(buffer)) != -1)
                        response.append(new String(buffer, 0, bytesRead));

                    JSONObject json = new JSONObject(response.toString());
                    JSONArray list = json.getJSONArray("list1");

                    for(int i = 0; i < list.length(); i++) {
                        String pannJiga = list.getJSONObject(i).getString("pannJiga");
                        String year = list.getJSONObject(i).getString("baseYear");
                        String mon = list.getJSONObject(i).getString("baseMon");

                    }
                    return true;
                } catch (Exception e) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // A pending redirect takes precedence: the auto-query and the loaded flag wait for the
            // page loaded from mUrl.
            if(isPrevUrlLoaded) {
                isPrevUrlLoaded = false;
                mWebView.loadUrl(mUrl);
            } else {
                if(!isFirstAutoSearch) {
                    isFirstAutoSearch = true;
                    setQueryArgumentAndAutoQuery(view, url);
                }
                isPageLoadedComplete = true;
            }
            // Dismissal here and in the 20-second timer both null the field, so whichever runs
            // first wins and the other finds null.
            if(dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
                mWebView.setEnabled(true);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only one dialog is created across redirects, because a non-null field means one is
            // already up.
            if(dialog == null)
                dialog		= ProgressDialog.show(MapRealtyWebActivity.this, "로딩중", "웹페이지를  불러오는중입니다.");
            // Cleared on every start so shouldOverrideUrlLoading stops fetching until the new page
            // finishes.
            isPageLoadedComplete = false;

            // Fallback that removes the dialog after 20 seconds if onPageFinished has not, leaving
            // the WebView usable.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        dialog = null;
                        mWebView.setEnabled(true);
                    }
                }
            }, 20000);
        }
    }



    /**
     * Configures the WebView and picks what to load from title; the branches are checked in order,
     * and a title matching none leaves the WebView blank.
     */
    private void setWebView()
    {
        ((TextView) findViewById(R.id.title)).setText(title);
        mWebView = (WebView) findViewById(R.id.webview);
        WebSettings set = mWebView.getSettings();
        set.setJavaScriptEnabled(true);
        set.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        set.setSupportZoom(true);
        set.setBuiltInZoomControls(true);
        set.setPluginState(WebSettings.PluginState.ON);
        // Pages reach MyJavascriptInterface as window.Android; getHtml is its only exposed method.
        mWebView.addJavascriptInterface(new MyJavascriptInterface(), "Android");
        mWebView.setWebViewClient(new WebViewClientClass());
        mWebView.setWebChromeClient(new WebChromeClient(){
            // Alerts 'success' and 'notready' only toggle jsResult for the auto-fill and show
            // nothing. Messages that mention the district or neighbourhood level raise a retry
            // dialog whose OK button re-runs getSearch(). Any other alert is dropped.
            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                // message 통해서 조사후 (메뉴는 콤보박스 아이템명 동이름 or 시군구명등) 자동조회 모드에서만 쓰기
                // 여러 alert창 안뜨게
                if(message.equals("success")) {
                    jsResult = true;
                } else if(message.equals("notready")) {
                    jsResult = false;
                } else {
                    final Context myApp = MapRealtyWebActivity.this;
                    if(message.indexOf("시군구") >= 0 || message.indexOf("읍면동") >= 0) {
                        new AlertDialog.Builder(myApp)
                                .setTitle("확인")
                                .setMessage(message + "\n통신이 늦어서 발생할 수 있으므로 다시 조회를 할려면 확인버튼을 선택하십시오")
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                        mWebView.loadUrl("javascript:getSearch()");
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        result.confirm();
                                    }
                                })
                                .setCancelable(false)
                                .create()
                                .show();
                    }
                }
                // Confirming at once, even while the retry dialog is open, lets the page script
                // continue; returning true suppresses the WebView's own alert UI.
                result.confirm();
                return true;
            }
        });
        // The land-use plan page URL is built entirely from slices of the parcel code.
        if(title.equals("토지이용계획 확인원 조회")) {
            String url = setUrl();
            mWebView.loadUrl(url);
        } else if(title.equals("공시지가 조회")) {
            // Network calls run on a worker thread. The result goes back through pannJiGaHTML and
            // message 999, since the WebView must be touched on the UI thread.
            new Thread() {
                @Override
                public void run() {
                    Time now = new Time(Time.getCurrentTimezone());
                    now.setToNow();
                    String label = "";
                    String layers[] = new String[10];
                    String prices[] = new String[10];
                    String baseDate[] = new String[10];
                    String pupDate[] = new String[10];
                    int cnt = 0;
                    try {
                        // Walks back from the current year for at most 15 years, stopping once 10
                        // years with data are stored. A year without a record does cnt-- before
                        // continue, and the loop's cnt++ restores it, so rows stay contiguous.
                        // Example: if this year has no record and last year has one, last year is
                        // stored at index 0.
                        for (int i = now.year; cnt < 10 && i > now.year - 15; i--, cnt++) {
                            InputStream is = null;
                            URL url = null;
                            // Each request asks for this parcel code's record for a single year.
                            String str = String.format("http://apis.data.go.kr/1611000/nsdi/IndvdLandPriceService/attr/getIndvdLandPriceAttr?ServiceKey=YOUR_SERVICE_KEY&pnu=%s&stdrYear=%d",pnu, i);
                            url = new URL(str);

                            HttpURLConnection urlconnection = null;
                            urlconnection = (HttpURLConnection) url.openConnection();

                            String str2 = "", val;
                            try {
                                // Five-second connect and read limits stop one stalled year from
                                // hanging the worker; a timeout surfaces as an IOException and
                                // ends the whole lookup.
                                urlconnection.setConnectTimeout(5000);
                                urlconnection.setReadTimeout(5000);
                                is = urlconnection.getInputStream();
                                InputStreamReader tmp = new InputStreamReader(is);
                                BufferedReader buf = new BufferedReader(tmp);

                                while ((val = buf.readLine()) != null) {
                                    str2 += val + '\n';
                                }
                            } finally {
                                // Runs in finally, so the stream and connection are released even
                                // when reading throws.
                                if (is != null) is.close();
                                urlconnection.disconnect();
                            }

                            // 해당 연도 자료가 없으면 건너뜀
                            int nTotal = str2.indexOf("<totalCount>1</totalCount>");
                            // Only a response reporting exactly one record counts as data;
                            // anything else, including an error body, skips the year.
                            if (nTotal < 0) {
                                cnt--;
                                continue;
                            }

                            layers[cnt] = String.valueOf(i);
                            // label is overwritten for each year with data, so the caption shows
                            // the last such year's name, and one fixed word is stripped from it
                            // when the caption is built.
                            label = getXMLValue(str2, "ldCodeNm") + " " + getXMLValue(str2, "regstrSeCodeNm") + " " + getXMLValue(str2, "mnnmSlno");
                            baseDate[cnt] = getXMLValue(str2, "stdrYear") + "-" + getXMLValue(str2, "stdrMt");
                            prices[cnt] = getXMLValue(str2, "pblntfPclnd");
                            pupDate[cnt] = getXMLValue(str2, "pblntfDe");
                        }

                        // Every cell and the caption go through htmlText, so reserved characters
                        // in the API data are escaped before display.
                        String result = "<html><body><div><div>" +
                                "\t<table><caption>" + htmlText(label.replace("일반 ", "")) + "</caption><br><colgroup><col style=\"width:70px\"><col style=\"width:100px\"><col style=\"width:100px\"><col style=\"width:100px\"></colgroup><thead><tr><th scope=\"col\">기준년도</th><th scope=\"col\">개별공시지가</th><th scope=\"col\">기준일자</th><th scope=\"col\">공시일자</th></tr></thead>";
                        result += "<tbody>";
                        // Only the first cnt slots were filled; with no data years the table has
                        // just its header.
                        for (int i = 0; i < cnt; i++)
                            result += String.format("<tr><td> %s </td ><td> %s </td><td> %s </td><td> %s </td></tr>", htmlText(layers[i]), htmlText(prices[i]), htmlText(baseDate[i]), htmlText(pupDate[i]));
                        result += "</tbody></table></div></div></body></html>";
                        pannJiGaHTML = result;
                        // 999 tells the handler to load pannJiGaHTML on the UI thread.
                        handler.sendEmptyMessage(999);
                    }
                    catch (IOException e) {
                        // Only IOException is handled here; the page then shows the address and
                        // the exception message.
                        pannJiGaHTML = String.format("<HTML><BODY>%s<P><CENTER>공시지가 조회에 실패했습니다.(오류)<P>%s</BODY></HTML>",
                                htmlText(pannJiGaAddress), htmlText(e.getMessage()));
                        handler.sendEmptyMessage(999);

                    }
                }
            }.start();

        } else if(title.equals("주택 보급율 조회")) {
            mWebView.loadUrl("http://www.onnara.go.kr/ep/statistics2/statOlap.jsp?TITLE=12&MENU=903&SUBMENU=001");
        } else if(title.equals("지가 변동율")) {
            mWebView.loadUrl("http://www.onnara.go.kr/ep/statistics2/statOlap.jsp?TITLE=4&MENU=01&SUBMENU=11");

        } else if(title.equals("부동산 종합정보")) {
            // The host comes from the parcel code's first two digits. mUrl is kept so
            // onPageFinished can reload it when isPrevUrlLoaded is set.
            mUrl = "http://" + GetKLISLinkURLFromPNU(pnu) +"/land_info/info/baseInfo/baseInfo.do";
            String referer = "http://" + GetKLISLinkURLFromPNU(pnu) +"/land_info/info/baseInfo/baseInfo.do";
            Map<String, String> param = new HashMap<>();
            // The Referer header is the site root, obtained by removing the page path from the
            // same URL.
            param.put("Referer", referer.replace("land_info/info/baseInfo/baseInfo.do", ""));
            isPrevUrlLoaded = false;
            mWebView.loadUrl(mUrl, param);
        } else if(title.equals("공동주택 공시가격")) {
            mWebView.loadUrl("http://aao.kab.co.kr/aaofx/aao_year.jsp");

        } else if(title.equals("아파트 실거래가 조회")) {
            mWebView.loadUrl("http://rt.molit.go.kr/srh/srh.do?menuGubun=A&srhType=LOC&houseType=1&gubunCode=LAND");
        } else if(title.equals("다세대/연립 실거래가 조회")) {
            mWebView.loadUrl("http://rt.molit.go.kr/srh/srh.do?menuGubun=B&srhType=LOC&houseType=1&gubunCode=LAND");
        } else if(title.equals("단독/다가구 실거래가 조회")) {
            mWebView.loadUrl("http://rt.molit.go.kr/srh/srh.do?menuGubun=C&srhType=LOC&houseType=1&gubunCode=LAND");
        } else if(title.equals("오피스텔 실거래가 조회")) {
            mWebView.loadUrl("http://rt.molit.go.kr/srh/srh.do?menuGubun=E&srhType=LOC&houseType=1&gubunCode=LAND");
        } else if(title.equals("분양/입주권 실거래가 조회")) {
            mWebView.loadUrl("http://rt.molit.go.kr/srh/srh.do?menuGubun=F&srhType=LOC&houseType=1&gubunCode=LAND");
        }
    }
    // 텍스트를 HTML 문자로 변환
    private static String htmlText(String s) {
        // Null becomes the literal text 'null' rather than throwing; other strings have their HTML
        // special characters escaped.
        return s == null ? "null" : TextUtils.htmlEncode(s);
    }
    // XML 응답에서 태그 값 추출
    private String getXMLValue(String ss, String startTag) {
        // Finds the first occurrence of the bare tag name, which sits inside the opening tag, then
        // the next one, inside the closing tag. It returns what lies between the '>' and the '</'.
        // Example: '<a>12</a>' with tag 'a' gives positions 1 and 7, so substring(3, 5) is '12'.
        // If either name is missing, it returns an empty string.
        int nlt = ss.indexOf(startTag);
        if (nlt < 0) return "";

        int ngt= ss.indexOf(startTag, nlt + 1);
        if (ngt < 0) return "";

        return ss.substring(nlt + startTag.length() + 1, ngt - 2);
    }
    // 토지이용계획 확인원 조회 URL 생성
    private String setUrl() {
        // Fills the query from fixed slices of the parcel code: [0,2), [2,5), [4,8), [8,10) and
        // [10,11). The two numeric fields come from [11,15) and [15,19), parsed as integers, which
        // drops leading zeros, e.g. '0012' becomes 12. The code must hold at least 19 characters
        // with digits in those last slices, or a runtime exception follows. The scale is fixed at
        // 2500.
        String url = "";

        url = String.format("http://www.luris.go.kr/web/actreg/arservice/ArLandUsePrintFrame.jsp?pnu=%s&mode=search&" +
                "sMode=&selGbn=umd&fullAddress=&isNoScr=script&firstRoadChar=&lastRoadChar=&p_location=&p_type=&" +
                "s_type=1&tab1_txt=%s&tab2_txt=%s&selSido=%s&selSgg=%s&selUmd=%s&selRi=%s&landGbn=%s&selRoadNmF=&" +
                "newAddrRoadCode=0&newaddr_bobn=&newaddr_bubn=&bobn=%d&bubn=%d&newaddr_jibun=000&p_type1=true&" +
                "p_type2=true&p_type3=true&p_type4=true&scale=%d",
        pnu, "%C0%BE%B8%E9%B5%BF%2B%BA%BB%A1%A4%BA%CE%B9%F8+%C0%D4%B7%C2", "%B5%B5%B7%CE%B8%ED%C1%D6%BC%D2+%B0%CB%BB%F6",
        pnu.substring(0, 2), pnu.substring(2, 5), pnu.substring(4, 8), pnu.substring(8, 10), pnu.substring(10, 11),
                Integer.parseInt(pnu.substring(11, 15)), Integer.parseInt(pnu.substring(15, 19)), 2500 );

        return url;
    }
    private String GetKLISLinkURLFromPNU(String pnu) {
        String ret = "";

        // Maps the two-digit prefix to a land-records host. A prefix not listed leaves the empty
        // string, and a non-numeric prefix throws NumberFormatException.
        switch(Integer.valueOf(pnu.substring(0,2))) {
            case 11:
                ret = "kras.seoul.go.kr";
                break;
            case 26:
                ret = "kras.busan.go.kr";
                break;
            case 27:
                ret = "kras.daegu.go.kr";
                break;
            case 28:
                ret = "kras.incheon.go.kr";
                break;
            case 29:
                ret = "kras.gwangju.go.kr";
                break;
            case 30:
                ret = "kras.daejeon.go.kr";
                break;
            case 31:
                ret = "kras.ulsan.go.kr";
                break;
            case 36:
                ret = "kras.sejong.go.kr";
                break;
            case 41:
                ret = "kras.gg.go.kr";
                break;
            case 42:
                ret = "kras.gwd.go.kr";
                break;
            case 43:
                ret = "kras.cb21.net";
                break;
            case 44:
                ret = "kras.chungnam.net";
                break;
            case 45:
                ret = "kras.jeonbuk.go.kr";
                break;
            case 46:
                ret = "kras.jeonnam.go.kr";
                break;
            case 47:
                ret = "kras.gb.go.kr";
                break;
            case 48:
                ret = "kras.gyeongnam.go.kr";
                break;
            case 50:
                ret = "kras.jeju.go.kr";
                break;
        }

        return ret;
    }
    /**
     * Multiplies area by 0.3025 and returns '2500' for a zero product, '600' for anything below
     * 600 including negatives, and otherwise the product as text. Example: 1000 gives 302.5, so
     * '600'; 3000 gives 907.5, so '907.5'.
     */
    private String getKLISMapScaleFromArea(Double area) {
        String ret = "";

        if(Double.valueOf(0.3025 * area.doubleValue()) == 0)
            ret = "2500";
        else if(Double.valueOf(0.3025 * area.doubleValue()) < 600)
            ret = "600";
        else
            ret = String.valueOf(0.3025 * area.doubleValue());

        return ret;
    }

    @Override
    protected void onDestroy() {
        // Drops pending stage messages, the 999 render and the price poll, so none of them touch
        // the WebView once the activity is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Exposed to page scripts as window.Android.
     */
    public class MyJavascriptInterface {
        /**
         * Called from the WebView's JavaScript thread rather than the UI thread, so it only writes
         * pannJiGaHTML and isPanJiga and leaves the WebView load to the 100 ms poll.
         */
        @JavascriptInterface
        public void getHtml(String html) {
            // JSON형식으로 들어옴
            if(isPanJiga) {
                pannJiGaHTML = "";
                try {
                    // Strips the pre wrapper that surrounds a raw text response in the page,
                    // leaving only the JSON body for parsing.
                    html = html.replace("<head></head><body><pre style=\"word-wrap: break-word; white-space: pre-wrap;\">", "");
                    html = html.replace("</pre></body>", "");
                    JSONObject json = new JSONObject(html);
                    // Expects status 'success', with result[0].list1 holding pannJiga, baseYear
                    // and baseMon strings for each row.
                    if (json.getString("status").equals("success")) {
                        // 성공
                        JSONObject result = json.getJSONArray("result").getJSONObject(0);
                        JSONArray list = result.getJSONArray("list1");

                        pannJiGaHTML =
                                String.format("<HTML><BODY>%s<P><CENTER><TABLE BORDER=1 BORDERCOLOR=BLACK>",
                                        htmlText(pannJiGaAddress));
                        pannJiGaHTML += "<TR>" +
                                "<td style=\"border: 1px; solid #000000; background-color: #f4a460; text-align: center;\" WIDTH=\"200\">기준년월</TD>" +
                                "<td style=\"border: 1px; solid #000000; background-color: #f4a460; text-align: center;\" WIDTH=\"200\">공시지가</TD></TR>";

                        for (int i = 0; i < list.length(); i++) {
                            // JsonObject 조회후 Data에 Add
                            String pannJiga = list.getJSONObject(i).getString("pannJiga");
                            String year = list.getJSONObject(i).getString("baseYear");
                            String mon = list.getJSONObject(i).getString("baseMon");

                            // %,d groups the parsed price with commas, so '1234000' becomes
                            // '1,234,000원'; a non-numeric price throws and falls through to the
                            // error page.
                            pannJiGaHTML += String.format("<TR><TD style=\"border: 1px solid #000000; text-align: center; \">%s년 %s월</TD>" +
                                    "<TD style=\"border: 1px solid #000000; text-align: center;\">%,d원</TD></TR>", htmlText(year), htmlText(mon), Long.parseLong(pannJiga));
                        }
                        pannJiGaHTML += "</TABLE></BODY></HTML>";
                    } else {
                        pannJiGaHTML =
                                String.format("<HTML><BODY>%s<P><CENTER>공시지가 조회에 실패했습니다.</BODY></HTML>",
                                        htmlText(pannJiGaAddress));
                    }
                }
                catch(Exception e) {
                    // Any parse failure, including a missing field, yields an error page with the
                    // address and the exception message.
                    pannJiGaHTML =
                            String.format("<HTML><BODY>%s<P><CENTER>공시지가 조회에 실패했습니다.(오류)<P>%s</BODY></HTML>",
                                    htmlText(pannJiGaAddress),  htmlText(e.getMessage()));
                }
                // Cleared last, after pannJiGaHTML is complete, because clearing it is the signal
                // the poll waits for.
                isPanJiga = false;
            }
        }
    }
}
