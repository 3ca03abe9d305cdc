package kr.co.selmevik.sejongtong.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import kr.co.selmevik.sejongtong.data.JibunResultData;

/**
 * Local database of the parcels chosen in the jibun search. Each choice is one row of
 * "recent_addr"; idx grows with every insert, so "idx desc" lists the newest first.
 */
public class LmrDBHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "lmr.db";
	private static final int DB_VERSION = 1;

	public LmrDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE recent_addr ("
				+ "idx INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "pnu TEXT, tmX TEXT, tmY TEXT, area TEXT, addr TEXT, jibun TEXT, "
				+ "polygon TEXT, polygons TEXT, vertices TEXT, verticesInfo TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS recent_addr");
		onCreate(db);
	}

	/**
	 * Stores one chosen parcel as the newest row. polygons and vertices are kept as their decimal
	 * text, which is how the recent list reads them back.
	 */
	public void insertRecentAddrSearch(JibunResultData data) {
		ContentValues values = new ContentValues();
		values.put("pnu", data.getPnu());
		values.put("tmX", data.getCenterTmX());
		values.put("tmY", data.getCenterTmY());
		values.put("area", data.getArea());
		values.put("addr", data.getAddr());
		values.put("jibun", data.getJubun());
		values.put("polygon", data.getPolygon());
		values.put("polygons", String.valueOf(data.getPolygoncnt()));
		values.put("vertices", String.valueOf(data.getVertices()));
		values.put("verticesInfo", data.getVerticesinfo());

		SQLiteDatabase db = getWritableDatabase();
		db.insert("recent_addr", null, values);
		db.close();
	}
}
