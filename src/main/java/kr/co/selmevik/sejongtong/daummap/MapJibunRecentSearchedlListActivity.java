/*
 * Lists the most recent jibun searches stored in the recent_addr table and returns the one the
 * user picks. onCreate reads how many rows to show from the recent_list_count preference and wires
 * up the list. loadRecentAddr then reads the table in descending idx order, builds at most that
 * many JibunResultData items, and deletes older rows once the 50th row is reached. Tapping a row
 * returns it under the jibunResultData extra with RESULT_OK, the same extra
 * MapJibunDetailListActivity uses, so a caller can handle both screens the same way.
 */
package kr.co.selmevik.sejongtong.daummap;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import kr.co.selmevik.sejongtong.R;
import kr.co.selmevik.sejongtong.base.LmrDBHelper;
import kr.co.selmevik.sejongtong.common.SLog;
import kr.co.selmevik.sejongtong.data.JibunResultData;

public class MapJibunRecentSearchedlListActivity extends AppCompatActivity {

    private final List<JibunResultData> list = new ArrayList<>();
    private JibunListAdapter adapter;
    private ListView jibunListView;
    private int listCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the detail search layout, so jibun_list and close_btn are the same ids used by
        // MapJibunDetailListActivity.
        setContentView(R.layout.map_jibun_detail_search_layout);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The preference is stored as a string; a value that is not a decimal integer makes
        // Integer.valueOf throw NumberFormatException.
        String sCount = sharedPreferences.getString("recent_list_count", "10");
        listCount = Integer.valueOf(sCount);

        setInitLayout();
        loadRecentAddr();
    }

    private void setInitLayout() {
        jibunListView = (ListView) findViewById(R.id.jibun_list);

        jibunListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parentView, View clickedView, int position, long rowId) {
                JibunResultData jibunResultData = (JibunResultData) parentView.getAdapter().getItem(position);

                Intent data = new Intent();
                data.putExtra("jibunResultData", jibunResultData);
                SLog.i(jibunResultData.getPolygon());
                setResult(RESULT_OK, data);
                finish();


            }
        });

        Button btnClose = (Button) findViewById(R.id.close_btn);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String action = getIntent().getAction();
                if (action != null && action.equals("recent_jibun_search"))
                    finish();
                else
                    finish();
            }
        });

    }

    private void loadRecentAddr() {

        LmrDBHelper dbHelper = new LmrDBHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // No selection arguments, so every row is read, ordered by idx from highest to lowest.
        Cursor cursor = db.query("recent_addr", null, null, null, null, null, "idx desc");

        int cnt = 0;
        if (cursor.moveToFirst()) {
            do {
                cnt++;
                // Past 50 rows, drop the older entries from the table
                if (cnt >= 50) {
                    String idx = cursor.getString(cursor.getColumnIndex("idx"));
                    // Deleting rows with idx below the 50th row's idx keeps the rows read so far;
                    // e.g. with 60 rows numbered 1 to 60, the 50th row read has idx 11 and rows 1
                    // to 10 are removed. The loop stops here, so that 50th row is not added to the
                    // list.
                    dbHelper.getWritableDatabase().delete("recent_addr", "idx < ?", new String[]{idx});
                    break;
                }

                // Rows beyond listCount are still visited so the trim above can run; with the
                // default of 10, rows 11 to 49 are read but not shown.
                if (cnt <= listCount) {
                    JibunResultData resultData = new JibunResultData();
                    resultData.setPnu(cursor.getString(cursor.getColumnIndex("pnu")));
                    resultData.setCenterTmX(cursor.getString(cursor.getColumnIndex("tmX")));
                    resultData.setCenterTmY(cursor.getString(cursor.getColumnIndex("tmY")));
                    resultData.setArea(cursor.getString(cursor.getColumnIndex("area")));
                    resultData.setAddr(cursor.getString(cursor.getColumnIndex("addr")));
                    resultData.setJubun(cursor.getString(cursor.getColumnIndex("jibun")));
                    resultData.setPolygon(cursor.getString(cursor.getColumnIndex("polygon")));
                    // The polygons and vertices columns are read as text and parsed, so a null or
                    // non-numeric value throws NumberFormatException.
                    resultData.setPolygoncnt(Integer.parseInt(cursor.getString(cursor.getColumnIndex("polygons"))));
                    resultData.setVertices(Integer.parseInt(cursor.getString(cursor.getColumnIndex("vertices"))));
                    resultData.setVerticesinfo(cursor.getString(cursor.getColumnIndex("verticesInfo")));
                    list.add(resultData);
                }
            } while (cursor.moveToNext());
        } else {
            // finish() does not end this method; it still closes the cursor and sets an empty
            // adapter before the activity goes away.
            Toast.makeText(this, "검색된 주소가 없습니다.", Toast.LENGTH_SHORT).show();
            finish();
        }

        cursor.close();
        db.close();

        // Built after the cursor is closed, so the adapter holds only the copied JibunResultData
        // objects.
        adapter = new JibunListAdapter(this, list, R.layout.map_jibun_detail_search_item_layout);
        jibunListView.setAdapter(adapter);

    }

}
