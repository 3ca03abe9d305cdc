package kr.co.selmevik.sejongtong.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local favourites database. Every favourite is one row of the "favorite" table: value01 is
 * the kind (0 apartment, 1 shop, 2 delivery, 3 store, 4 food), value02 its code, and value03 to
 * value15 the list fields each screen keeps for showing the row without a server call. All
 * columns are text; the list screens read some of them back with getInt/getFloat.
 */
public class FavoriteSQLiteOpenHelper extends SQLiteOpenHelper {

	private static final String TABLE_NAME = "favorite";

	/**
	 * The callers pass the resource id R.integer.favorite_db_version, so the version is read from
	 * that resource.
	 */
	public FavoriteSQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int versionResId) {
		super(context, name, factory, context.getResources().getInteger(versionResId));
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "value01 TEXT, value02 TEXT, value03 TEXT, value04 TEXT, value05 TEXT, "
				+ "value06 TEXT, value07 TEXT, value08 TEXT, value09 TEXT, value10 TEXT, "
				+ "value11 TEXT, value12 TEXT, value13 TEXT, value14 TEXT, value15 TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}
}
