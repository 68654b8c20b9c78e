/*
 * Bound service that opens a SQLite database in onCreate and offers insert, delete and query calls
 * on the productslcollection_list table, keyed by product_id. Clients bind, get the service object
 * back through addCollectionSqlBinder and call its methods directly, so the database must be open
 * before any of them runs.
 */
package com.fensanor.MySql;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class CollectionSqlService extends Service {

	private SQLiteDatabase db;

	public IBinder onBind(Intent arg0) {
		return new addCollectionSqlBinder();
	}

	public class addCollectionSqlBinder extends Binder {
		public CollectionSqlService getaddCollectionSqlService() {
			return CollectionSqlService.this;
		}
	}

	public void onCreate() {

		MySqlcollectionHelper sqlHelper = new MySqlcollectionHelper(getBaseContext(), getFilesDir() + "collection.db", null, 1);

		// getReadableDatabase normally returns a writable database, which the insert and delete
		// calls rely on.
		db = sqlHelper.getReadableDatabase();
		super.onCreate();
	}

	public boolean addTrust_products(ContentValues values) {
		// insert returns the new row id, or -1 on failure, so a positive id means success.
		return db.insert("productslcollection_list", null, values) > 0;
	}

	public int deleteAllTrust_products() {
		Log.i("清空", "servicer");

		return db.delete("productslcollection_list", null, null);

	}

	public boolean deleteTrust_products(String product_id) {
		return db.delete("productslcollection_list", "product_id = ?", new String[] { product_id }) > 0;
	}

	public Cursor selectTrust_products(String product_id) {
		// Only product_id is selected, which is enough for a caller to test from the row count
		// whether the product exists. The caller must close the cursor.
		return db.query("productslcollection_list", new String[] { "product_id" }, "product_id=?", new String[] { product_id }, null, null, null);
	}

	public Cursor selectTrust_products() {
		return db.query("productslcollection_list", null, null, null, null, null, null);
	}

}
