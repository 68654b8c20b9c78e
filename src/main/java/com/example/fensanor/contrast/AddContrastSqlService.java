/*
 * Bound service that owns one SQLite database and exposes insert, delete and query helpers on its
 * Comparew_producta table. onCreate opens the database through an AddContrastSql helper. onBind
 * returns a binder whose only method hands back this service instance, so clients call the helpers
 * directly. Every helper uses db, so none may be called before onCreate has run.
 */
package com.example.fensanor.contrast;

import android.app.Service;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

public class AddContrastSqlService extends Service {

/**
 * Opened once in onCreate and shared by every helper method.
 */
private SQLiteDatabase db;
	@Override
	public IBinder onBind(Intent intent) {
		return new AddContrastSqlBinder();
	}
	@Override  
    public void onCreate() {  
		// The file path is formed by appending the name directly to the files directory path; 4 is
		// passed as the helper's version argument.
		AddContrastSql sqlHelper = new AddContrastSql(getBaseContext(),getFilesDir()+"addContrastll.db",null,4);
		db=sqlHelper.getReadableDatabase();
	    super.onCreate();  
	}  
	
	public class AddContrastSqlBinder extends Binder{
		public  AddContrastSqlService getAddContrastSqlService(){  
	    	return AddContrastSqlService.this;  
	    } 
	}
	public boolean addTrust_products(ContentValues values){
		// insert returns the new row id, or -1 on failure, so this is true only when a row was
		// added.
		return db.insert("Comparew_producta",null,values) >0;
	}
	public int deleteTrust_products(String product_ID,String Product_category,
			String Time_limit,String Initial_capital){
		Log.i("删除", "servicer");
			// Removes only the rows matching all four values and returns how many were deleted.
			// SQLite column names ignore case, so Product_Id and Product_ID name the same column.
			return db.delete("Comparew_producta","Product_Id =? and Product_category =? " +
					"and Time_limit=? and Initial_capital=?"
					,new String[]{product_ID,Product_category,Time_limit,Initial_capital});
	}
	public int deleteTrust_productsID(String product_ID,String incomeId){
		Log.i("删除", "servicer");
			return db.delete("Comparew_producta","Product_ID =? and incomeId =?"
					,new String[]{product_ID,incomeId});
	}
	public int deleteAllTrust_products(){
		Log.i("清空", "servicer");
			// A null where clause deletes every row; the number removed is returned.
			return db.delete("Comparew_producta",null,null);
	}
	public Cursor selectTrust_products(){
		
		
		return db.query("Comparew_producta", null, 
				null, null, null, null, null);
	}
	public Cursor selectTrust_onproducts_name(String product_name,String Product_category,
			String Time_limit,String Initial_capital){
		
		// Returns rows where each of the four columns differs from its argument. A row with NULL
		// in any of them is excluded, because NOT applied to a NULL comparison is not true.
		return db.query("Comparew_producta", new String[] {"product_name","Product_category",
				"Time_limit","Initial_capital"},
				"not product_name =? and not Product_category =?" +
				" and not Time_limit=? and not Initial_capital=?", 
				new String[]{product_name,Product_category,
				Time_limit,Initial_capital}, null, null, null, null);
	}
	public Cursor selectTrust_onproducts_nameID(String incomeId){
		
		// Lists every row whose incomeId differs from the argument, including both id columns so a
		// caller can pass a choice on. Rows with a NULL incomeId are left out.
		return db.query("Comparew_producta", new String[] {"Product_ID","incomeId",
				"product_name","Product_category","Time_limit",
				"Initial_capital"},
				"not incomeId =?", 
				new String[]{incomeId}, null, null, null, null);
	}
	public Cursor selectTrust_products_name(String product_name,String Product_category,
			String Time_limit,String Initial_capital){
		
		
		return db.query("Comparew_producta", new String[] {"product_name","Product_category",
				"Time_limit","Initial_capital"},
				"product_name=?  and Product_category =?" +
				" and Time_limit=? and Initial_capital=?", 
				new String[]{product_name,Product_category,
				Time_limit,Initial_capital}, null, null, null);
	}
	public Cursor selectTrust_products_ID(String incomeId){
		// Returns only the category column of rows with the given incomeId; selectTrust_income_ID
		// below is the reverse lookup by product id.
		return db.query("Comparew_producta", new String[] {"Product_category"},
				"incomeId=?", 
				new String[]{incomeId}, null, null, null);
	}
	public Cursor selectTrust_income_ID(String productId){
		return db.query("Comparew_producta", new String[] {"incomeId"},
				"Product_Id=?", 
				new String[]{productId}, null, null, null);
	}
	

}
