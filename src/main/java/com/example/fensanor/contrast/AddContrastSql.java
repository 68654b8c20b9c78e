/*
 * Creates the comparison table, with an auto-increment key and all other columns as text. A
 * version upgrade drops and recreates the table, so every stored comparison is lost.
 */
package com.example.fensanor.contrast;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 对比库（AddContrastSqlService 使用）：表 Comparew_producta，每行是加入对比的一个收益档，所有值按文本保存。
 * _id 自增：查询不排序时按加入的先后返回，对比列表倒过来显示即最新在前。
 * 列名 Product_ID 也写作 Product_Id，SQLite 列名不分大小写。
 */
public class AddContrastSql extends SQLiteOpenHelper {

	public static final String TABLE = "Comparew_producta";

	public AddContrastSql(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// IF NOT EXISTS leaves an existing table alone, so calling this again does no harm;
		// onUpgrade calls it only after the drop.
		db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
				+ "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ "product_name TEXT, "// 产品名称
				+ "Product_category TEXT, "// 产品类别
				+ "Time_limit TEXT, "// 期限
				+ "Initial_capital TEXT, "// 起投金额
				+ "incomeId TEXT, "// 收益档id
				+ "Product_ID TEXT)");// 产品id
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
