package com.getui.gs.ias.store;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;

import com.getui.gs.ias.core.SdkConfig;

/**
 * Base of the SDK's SQLite stores: one database over SdkConfig.context, whose table the subclass
 * names and creates. Blob values are kept Base64-encoded.
 */
public abstract class BaseDbHelper {

	private static final String DB_NAME = "gs_ias.db";

	protected final SQLiteOpenHelper dbHelper;

	protected BaseDbHelper() {
		dbHelper = new SQLiteOpenHelper(SdkConfig.context, DB_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(getCreateTableSql());
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	abstract String getTableName();

	abstract String getCreateTableSql();

	protected byte[] encodeBytes(byte[] data) {
		return Base64.encode(data, Base64.NO_WRAP);
	}

	/**
	 * Reverses encodeBytes and decodes the bytes with the platform charset, as the savers encode
	 * them.
	 */
	protected String bytesToString(byte[] data) {
		return new String(Base64.decode(data, Base64.NO_WRAP));
	}
}
