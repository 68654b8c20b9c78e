/*
 * Creates the product table with an auto-increment key and two text columns. A version upgrade
 * drops the table and recreates it empty, so stored rows do not survive.
 */
package com.fensanor.MySql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 信托产品库（SqlService 使用）：表 trust_products_list，所有值按文本保存。
 */
public class MySqlOpenHelper extends SQLiteOpenHelper {

	public static final String TABLE = "trust_products_list";

	public MySqlOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS leaves an existing table untouched, so calling this again does no harm.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "product_name TEXT, "
				+ "videopath TEXT)");
	}

	/**
	 * 升级：删表重建。
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE);
		onCreate(db);
	}
}
