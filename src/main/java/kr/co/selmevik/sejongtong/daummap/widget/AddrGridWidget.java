/*
 * A LinearLayout that fetches a list of address entries from a web service in the background and
 * shows them as a grid of buttons, three per row. One of the runAsysnc methods starts AsyncAddr,
 * which shows the loading layout, calls the service with a sort flag, seekType and a seek
 * condition, then Base64-decodes, decompresses and parses the reply into AddrData. setSidoButtons
 * turns the list into table rows. In map mode a button click opens the next screen, moving
 * seekType from "1" to "2" to "4" or ending in MapMainActivity; otherwise the click goes to the
 * registered iAddRSelEventListener. seekType has to be assigned before a request runs, since both
 * the request and the button code read it.
 */
package kr.co.selmevik.sejongtong.daummap.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.Toast;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.common.TongUtilClass;
import kr.co.selmevik.sejongtong.data.AddrData;
import kr.co.selmevik.sejongtong.daummap.MapAddrSelActivity;
import kr.co.selmevik.sejongtong.daummap.MapMainActivity;

import org.xmlpull.v1.XmlPullParserException;

public class AddrGridWidget extends LinearLayout{

    /**
     * Kept for the inflater, system services, Toasts, new buttons and startActivity from click
     * handlers.
     */
    private final Context context;
    private LinearLayout loadingLayout;
    /**
     * Receives clicks only when isMapMode is false, so it must be set before any button is pressed
     * in that mode.
     */
    private iAddRSelEventListener addrListener;
    /**
     * Cached by setSidoButtons so that removeAddrClear can empty it later; it stays null until the
     * first grid is drawn.
     */
    private TableLayout table = null;
    private String sido;
    public boolean isMapMode = false;
    /**
     * Passed unchanged into every intent that map-mode clicks start; the two-argument run methods
     * assign it.
     */
    public String pnu;

    /**
     * Both sizes are overwritten in initLayout with density-scaled values, so these initial
     * numbers never reach a button.
     */
    private int BTN_WIDTH  = 265;
    private int BTN_HEIGHT = 109;

    /**
     * The application object itself, cast in initLayout, so the app's Application class must be a
     * WebServiceCall.
     */
    private WebServiceCall wsc;
    /**
     * Chooses the seek level sent to the service, the button text size, shortSidoName's behaviour
     * and which click branch runs.
     */
    public String seekType;
    /**
     * Set only through addAllButton(); once true it stays true and each list drawn for seekType
     * "2" or "4" gets an extra first entry.
     */
    private boolean addAllButton = false;


    public AddrGridWidget(Context context, AttributeSet attrs) { //layout.xml에서 추가되며 생성될 때
        super(context, attrs);
        this.context = context;
        initLayout();
    }

    public AddrGridWidget(Context context) { //코드로 추가할 때
        super(context);
        this.context = context;
        initLayout();
    }

    /**
     * 실행 모드 설정 : 지도(true), 아닌 경우(false-default)
     *
     * @param state
     */
    public void setMode(boolean state) {
        this.isMapMode = state;
    }

    public void addAllButton() {
        addAllButton = true;
    }

    /**
     * Uses Display.getSize from API 13 on and the older getWidth/getHeight below that, so both
     * paths fill the same Point.
     */
    private Point getScreenResolution() {
        Point sizePoint = new Point();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            display.getSize(sizePoint);
        } else {
            sizePoint.x = display.getWidth();
            sizePoint.y = display.getHeight();
        }
        return sizePoint;
    }

    public int getScreenWidth() {
        int width = getScreenResolution().x;
        return width;
    }

    public int getScreenHeight() {
        int height = getScreenResolution().y;
        return height;
    }

    private void initLayout() {
        // Must run before any request, because AsyncAddr uses wsc from a background thread.
        wsc = (WebServiceCall) context.getApplicationContext();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        int screenWidth = getScreenWidth();

        float scale = getContext().getResources().getDisplayMetrics().density;
        // Converts 100 by 60 dp to pixels, adding 0.5 so the int cast rounds; at density 2.0 this
        // gives 200 by 120, at 1.5 it gives 150 by 90.
        BTN_WIDTH = (int) (100 * scale + 0.5f);
        BTN_HEIGHT = (int) (60 * scale + 0.5f);

        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.addr_sel_widget, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                             ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(params);
        addView(view);

        // The loading layout comes from the inflated view, which is already a child here, so
        // findViewById on this widget finds it.
        loadingLayout = (LinearLayout) findViewById(R.id.addr_loading_layout);
        TongUtilClass.recursiveViewSetTypeFace(view);
    }

    /**
     * 시도 버튼 그리기(화면에 가로로 3개씩 그림)
     */
    private void setSidoButtons(List<AddrData> dataList) {
        table = (TableLayout) findViewById(R.id.sido_table);
        // Clears the previous grid first, so each call replaces the buttons instead of adding to
        // them.
        table.removeAllViews();

        TableLayout.LayoutParams tableParams = new TableLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                                                            ViewGroup.LayoutParams.WRAP_CONTENT);
        TableRow.LayoutParams rowParams = new TableRow.LayoutParams(BTN_WIDTH, BTN_HEIGHT);

        // Returns after the table is cleared, so a null list leaves an empty grid plus the toast.
        if (dataList == null) {
            Toast.makeText(context, "주소정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
            return;
        }

        if (addAllButton) {
            // Inserts an entry with an empty code at index 0, so it becomes the first button; the
            // caller's list is changed in place.
            if (seekType.equals("2")) {
                AddrData dt = new AddrData();
                dt.setCode("");
                dt.setName("전체");

                dataList.add(0, dt);
            } else if (seekType.equals("4")) {
                AddrData dt = new AddrData();
                dt.setCode("");
                dt.setName("전체");

                dataList.add(0, dt);
            }
        }

        // Rows are the ceiling of count / 3; for 17 entries, 17 % 3 = 2, so rows = 5 + 1 = 6 and
        // the last row gets two buttons.
        int dataCount = dataList.size();
        int divide = dataCount % 3;
        int rows = 0;

        if(divide > 0) {
            rows = (dataCount / 3) + 1;
        }else {
            rows = (dataCount / 3);
        }

        int TABLE_WIDTH_PARAM = getScreenWidth();
        int startIndex = 0;
        for (int i = 0; i < rows; i++) {
            TableRow tableRow = new TableRow(context);
            tableRow.setLayoutParams(tableParams);

            // startIndex runs across all rows, and the second bound stops the last, partial row
            // early.
            for (int j = 0; j < 3 && startIndex < dataCount; j++, startIndex++) {
                Button btn = new Button(context);
                final String name = dataList.get(startIndex).getName();
                // name keeps the full text for the next screen's extras, while name2 is the
                // possibly shortened label for the button and the listener.
                final String name2 = shortSidoName(dataList.get(startIndex).getName());
                final String code = dataList.get(startIndex).getCode();
                btn.setLayoutParams(rowParams);

                if (seekType.equals("1")) {
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                } else {
                    btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                }

                //검출한 시도명에 따라 필요한 경우 짧게 수정
                btn.setText(name2);
                // The code is stored on the view and read back through v.getTag() in the click
                // handler.
                btn.setTag(code);
                btn.setGravity(17/*Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL*/);
                btn.setTextColor(Color.WHITE);
                btn.setBackgroundResource(R.drawable.addr_sel_btn);
                btn.setOnClickListener(new Button.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 다음의 해당하는 순서대로 화면 구성 변화를 줄 수 있도록 한다
                        // 시도선택 -> 시군구선택 -> 읍면선택
                        if (seekType.equals("1")) { //시도 선택

                            // At the first level in map mode, the next screen is asked for
                            // seekType "2", with this entry's full name as "sido".
                            if(isMapMode){
                                Intent intent = new Intent(context, MapAddrSelActivity.class);
                                intent.putExtra("code", (String) v.getTag());
                                SLog.i("code : " + (String)v.getTag());
                                intent.putExtra("seekType", "2");
                                intent.putExtra("pnu", pnu);
                                intent.putExtra("isMapmode", true);
                                intent.putExtra("sido", name);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }else{
                                addrListener.onClickAddrListener(name2, code);
                            }

                        } else if (seekType.equals("2")) { //시군구 선택
                            if(isMapMode){
                                Intent intent = new Intent(context, MapAddrSelActivity.class);
                                intent.putExtra("code", (String) v.getTag());
                                SLog.i("code : " + (String)v.getTag());
                                intent.putExtra("seekType", "4");
                                intent.putExtra("pnu", pnu);
                                // Here "sido" comes from the field filled by setSido, and this
                                // entry's full name becomes "gugun".
                                intent.putExtra("sido", sido);
                                intent.putExtra("gugun", name);
                                intent.putExtra("isMapmode", true);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(intent);
                            }else{
                                addrListener.onClickAddrListener(name2, code);
                            }

                        }
                        else {
                            if(isMapMode){
                                // Any seekType other than "1" or "2" ends the chain: the code and
                                // pnu go to the map screen with the "address_search_action"
                                // action.
                                Intent intent = new Intent(context, MapMainActivity.class);
                                intent.putExtra("pnu", pnu);
                                intent.putExtra("code", (String) v.getTag());
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.setAction("address_search_action");
                                context.startActivity(intent);
                            }else{
                                addrListener.onClickAddrListener(name2, code);
                            }
                        }
                    }
                });

                tableRow.addView(btn);
            }
            table.addView(tableRow);
        }
    }

    /**
     * Empties the grid without touching the loading layout; it does nothing if no grid has been
     * drawn yet.
     */
    public void removeAddrClear() {
        if (table != null) {
            table.removeAllViews();
        }
    }

    public void setOnAddrClickListener(iAddRSelEventListener listener) {
        this.addrListener = listener;
    }

    private String shortSidoName(String name) {
        // Only first-level names (seekType "1") are shortened; every other level keeps the full
        // name.
        if(!seekType.equals("1")) return name;

        String temp = name;

        if (name.contains("충청남도")) {
            temp = "충남";
        }
        else if (name.contains("충청북도")) {
            temp = "충북";
        } else if (name.contains("전라북도")) {
            temp = "전북";
        } else if (name.contains("전라남도")) {
            temp = "전남";
        } else if (name.contains("경상남도")) {
            temp = "경남";
        } else if (name.contains("경상북도")) {
            temp = "경북";
        } else {
            // Names that are not one of the six matched provinces keep their first two characters,
            // e.g. "서울특별시" becomes "서울".
            temp = name.substring(0, 2);
        }

        return temp;
    }

    /**
     * Only stored, for the "sido" extra sent when a seekType "2" button is clicked in map mode.
     */
    public void setSido(String code) {
        this.sido = code;
    }

    public void setDong(String code) {
    }

    public void setGugun(String code) {
    }


    /**
     * Runs one service request per execute call; params are, in order, the sort flag, seekType and
     * the seek condition.
     */
    private class AsyncAddr extends AsyncTask<String, Integer, List<AddrData>> {
        private final String METHOD_NAME = "SelectAddrCodeHelper";
        private final String KEY = "MAP";

        @Override
        protected List<AddrData> doInBackground(String... params) {
            String[] query = {"SortFlag=" + params[0], "SeekType=" + params[1], "SeekCondition=" + params[2]};
            String request = wsc.callData(METHOD_NAME, query, KEY);
            // A null reply ends the task with null, which onPostExecute reports with a toast.
            String response = wsc.callService(request, "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx", true);

            if(response == null) return null;

            InflaterBreaker iBreaker = new InflaterBreaker();
            try {
                // 응답은 Base64로 인코딩된 압축 XML
                byte[] decoded = Base64.decode(response, Base64.DEFAULT);
                byte[] compressed = iBreaker.decompress(decoded);
                String plainXml = new String(compressed, "UTF-8");
                // Keeps only the span from the first '<' to the last '>', dropping any bytes
                // around the XML.
                String parseKey = plainXml.substring(plainXml.indexOf("<"),
                                            plainXml.lastIndexOf(">")+1);

                // If a doubled "<<" appears within the first five characters, only the first one
                // is collapsed to a single '<'.
                if(parseKey.substring(0, 5).contains("<<")) parseKey = parseKey.replaceFirst("<<", "<");

                SLog.i("plainXml " + parseKey);
                // Each listed exception is only printed and the method falls through to return
                // null, so every parse failure looks like an empty result to the UI thread.
                return (ArrayList) new XMLParserFactory(parseKey).parse(KEY, METHOD_NAME);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (DataFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (StringIndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            return null;
        }


        @Override
        protected void onPostExecute(List<AddrData> dataList) {
            // The loading layout is hidden in every case, and both null and empty lists show the
            // same toast.
            loadingLayout.setVisibility(View.GONE);

            if (dataList != null && dataList.size() > 0)
                setSidoButtons(dataList);
            else{
                Toast.makeText(context, "주소정보를 가져오지 못했습니다.", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sort flag "2" with the given condition; the one-argument versions keep whatever pnu was set
     * before.
     */
    public void runAsysncAdd(String sido) {
        new AsyncAddr().execute("2", seekType, sido);
    }

    public void runAsysncSortByCodeAdd(String sido) {
        new AsyncAddr().execute("1", seekType, sido);
    }

    /**
     * Stores pnu before starting so that clicks on the new buttons forward it.
     */
    public void runAsysncAdd(String sido, String pnu) {
        this.pnu = pnu;
        new AsyncAddr().execute("2", seekType, sido);
    }

    public void runAsysncSortByCodeAdd(String sido, String pnu) {
        this.pnu = pnu;
        new AsyncAddr().execute("1", seekType, sido);
    }
}
