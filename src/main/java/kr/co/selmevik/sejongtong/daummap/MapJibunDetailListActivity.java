/*
 * Shows the jibun results for a code and jibun number passed in by the caller, and returns the one
 * the user picks. onCreate reads the vcBCode and vcJibun extras and starts AsyncTaskJijukAddr.
 * That task shows a progress dialog, calls the remote SelectAddrSearch method in the background
 * and unpacks and parses the reply into jibunResultList. Back on the UI thread it either fills the
 * list or shows a message and closes. Tapping a row stores it through LmrDBHelper and returns it
 * to the caller under the jibunResultData extra with RESULT_OK.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.LmrDBHelper;
import kr.co.selmevik.sejongtong.base.WebServiceCall;
import kr.co.selmevik.sejongtong.base.XMLParserFactory;
import kr.co.selmevik.sejongtong.common.InflaterBreaker;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.JibunResultData;

import org.xmlpull.v1.XmlPullParserException;

public class MapJibunDetailListActivity extends AppCompatActivity {

    private JibunListAdapter adapter;
    private ListView jibunListView;
    /**
     * Replaced wholesale by the background task and read in onPostExecute, which AsyncTask runs on
     * the UI thread after doInBackground returns.
     */
    private List<JibunResultData> jibunResultList = new ArrayList<JibunResultData>();
    /**
     * Created in onPreExecute and dismissed in onPostExecute.
     */
    private ProgressDialog dialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_jibun_detail_search_layout);
        setInitLayout();

        Intent intent = getIntent();

        String strCode = intent.getStringExtra("vcBCode");
        String strGubun = intent.getStringExtra("vcJibun");

        // Both extras are required; if either is missing the activity closes without setting a
        // result, so the caller receives RESULT_CANCELED.
        if (strCode != null && strGubun != null) {
            new AsyncTaskJijukAddr().execute(strCode, strGubun);

        } else {
            Toast.makeText(MapJibunDetailListActivity.this, "검색코드가 없습니다.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void setInitLayout() {
        jibunListView = (ListView) findViewById(R.id.jibun_list);

        jibunListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View clickedView, int position, long rowId) {
                // Items come from the adapter, which holds jibunResultList as set by the task.
                JibunResultData jibunResultData = (JibunResultData) parentView.getAdapter().getItem(position);

                LmrDBHelper dbHelper = new LmrDBHelper(MapJibunDetailListActivity.this);
                // The choice is stored before the result is set, so it is recorded even if the
                // caller ignores the returned data.
                dbHelper.insertRecentAddrSearch(jibunResultData);

                Intent data = new Intent();
                // putExtra accepts the object only because JibunResultData is Serializable or
                // Parcelable.
                data.putExtra("jibunResultData", jibunResultData);
                setResult(RESULT_OK, data);
                finish();
            }
        });

        Button btnClose = (Button) findViewById(R.id.close_btn);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();

            }
        });

    }

    /**
     * Params are the code and the jibun string, in that order; the result is true only when the
     * call, decoding, decompression and parsing all succeed.
     */
    private class AsyncTaskJijukAddr extends AsyncTask<String, String, Boolean> {
        private final String KEY = "MAP";
        private final String METHOD_NAME = "SelectAddrSearch";


        @Override
        protected void onPostExecute(Boolean result) {

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result) {
                // A successful call that yields an empty list is treated like missing address data
                // and closes the screen.
                if (jibunResultList != null && jibunResultList.size() > 0) {
                    adapter = new JibunListAdapter(MapJibunDetailListActivity.this, jibunResultList, R.layout.map_jibun_detail_search_item_layout);
                    jibunListView.setAdapter(adapter);
                } else {
                    Toast.makeText(MapJibunDetailListActivity.this, "주소정보가 없습니다.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(MapJibunDetailListActivity.this, "검색결과를 가져오는 실패했습니다.", Toast.LENGTH_SHORT).show();
                finish();
            }
        }

        @Override
        protected void onPreExecute() {
            // Indeterminate and shown before doInBackground starts; onPostExecute dismisses it on
            // every outcome.
            dialog = ProgressDialog.show(MapJibunDetailListActivity.this, "로딩중", "지적정보를 가져오는중입니다.", true);
        }

        @Override
        protected Boolean doInBackground(String... params) {
            // The application object must be a WebServiceCall, otherwise this cast throws
            // ClassCastException.
            WebServiceCall call = (WebServiceCall) getApplicationContext();

            // Parameters are sent as name=value strings, one per field.
            String[] names = {"vcBCode=" + params[0], "vcJibun=" + params[1]};
            String url = "/LMR.LandMap.Service/Controllers/LandMapCMMSvc.asmx";

            // A null reply counts as failure before any decoding is attempted.
            String result = call.callService(call.callData(METHOD_NAME, names, KEY), url, true);
            if (result == null) return false;
            // The response is Base64-encoded, deflate-compressed XML
            byte[] sourceArray = Base64.decode(result, Base64.DEFAULT);
            InflaterBreaker breaker = new InflaterBreaker();
            try {
                byte[] decompArray = breaker.decompress(sourceArray);

                String fullXml = new String(decompArray, "UTF-8");
                // Drops anything before the first '<' and after the last '>'. Text with no
                // markup counts as failure.
                int start = fullXml.indexOf("<");
                int end = fullXml.lastIndexOf(">") + 1;
                if (start < 0 || end <= start) return false;
                // For a decompressed string such as ab<r>x</r> followed by a newline, start is 2
                // and end is 10, so the substring is <r>x</r>.
                fullXml = fullXml.substring(start, end);

                SLog.i("decompressed xml-->\n" + fullXml);

                XMLParserFactory factory = new XMLParserFactory(fullXml);
                // The parser is selected by the KEY and METHOD_NAME pair; the unchecked cast
                // assumes it returns an ArrayList of JibunResultData.
                ArrayList<JibunResultData> temp = (ArrayList<JibunResultData>) factory.parse(KEY, METHOD_NAME);
                jibunResultList = (List<JibunResultData>) temp;
                return true;
            } catch (DataFormatException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onProgressUpdate(String... values) {
        }
    }


}
