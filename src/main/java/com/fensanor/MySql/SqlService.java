/*
 * Bound service holding the database for the trust_products_list table, opened in onCreate through
 * MySqlOpenHelper with schema version 4. Callers bind and get the instance from SqlBinder. They
 * can then insert rows, delete them by product_name, update them by videopath or query the whole
 * table.
 */
package com.fensanor.MySql;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;

public class SqlService extends Service {
	private static final String tag = "SqlService";
	private SQLiteDatabase db;

	public IBinder onBind(Intent arg0) {
		return new SqlBinder();
	}

	/**
	 * SqlBinder is package-private, so only classes in this package can name it to reach
	 * getSqlService.
	 */
	class SqlBinder extends Binder {
		public SqlService getSqlService() {
			return SqlService.this;
		}
	}

	public void onCreate() {
		// 第一步：构造帮助类对象
		MySqlOpenHelper sqlHelper = new MySqlOpenHelper(getBaseContext(), getFilesDir() + "trust.db", null, 4);

		// 第二步：取得操作数据库实例
		db = sqlHelper.getReadableDatabase();
		super.onCreate();
	}

	public boolean addTrust_products(ContentValues values) {
		return db.insert("trust_products_list", null, values) > 0;
	}

	public boolean deleteTrust_products(String product_name) {
		return db.delete("trust_products_list", "product_name = ?", new String[] { product_name }) > 0;
	}

	public Cursor selectTrust_products() {
		return db.query("trust_products_list", null, null, null, null, null, null);
	}

	public int updataTrust_products(String videopath, ContentValues values) {
		// Returns the number of rows changed. Every row whose videopath matches is updated, so 0
		// means no match.
		return db.update("trust_products_list", values, "videopath = ?", new String[] { videopath });
	}
}
