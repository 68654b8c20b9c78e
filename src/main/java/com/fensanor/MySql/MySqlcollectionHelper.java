/*
 * Creates the collection table, with an auto-increment key and four text columns. A version
 * upgrade drops and recreates it, which clears every collected item.
 */
package com.fensanor.MySql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 收藏库（CollectionSqlService 使用）：表 productslcollection_list，所有值按文本保存。
 * _id 自增，查询不排序时按收藏的先后返回。
 */
public class MySqlcollectionHelper extends SQLiteOpenHelper {

	public static final String TABLE = "productslcollection_list";

	public MySqlcollectionHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Every column is text, so values such as ratings compare as strings if queried in order:
		// "10" comes before "9".
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "product_id TEXT, "// 产品id
				+ "security_rating TEXT, "// 产品评分
				+ "product_name TEXT, "// 产品名称
				+ "Investment_field TEXT)");// 打开的详情界面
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
