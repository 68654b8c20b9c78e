/*
 * Lets the user pick a second product from the stored comparison table and returns it to the
 * calling screen as a result. onCreate reads the caller's extras and binds to
 * AddContrastSqlService. When the binder arrives, addshuju fills six parallel lists from a cursor
 * and baseAdapter shows one line per row. The boolean from the "mun" extra chooses both the query
 * and the tap rule: when it is set, rows with the caller's companyId are excluded and only a row
 * in the caller's category is accepted. An accepted tap returns the row's name, ids and category
 * with result code 20 and finishes.
 */
package com.example.fensanor.contrast;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cishi.R;

import java.util.ArrayList;

public class Addproduct extends Activity{
	/**
	 * Parallel lists filled by addshuju; position i of each, and of the two id lists below,
	 * describes the same row.
	 */
	ArrayList<String>  Product_name= new ArrayList<String>();
	ArrayList<String>  Product_category= new ArrayList<String>();
	ArrayList<String>  Time_limit= new ArrayList<String>();
	ArrayList<String>  Initial_capital= new ArrayList<String>();
	private String praduct_name1,transferProduct_category,productId,companyId;
	private  ArrayList<String>  nomeProductId = new ArrayList<String>();
	private  ArrayList<String>  nomeIncomeId = new ArrayList<String>();
	/**
	 * A single shared toast, so each new message replaces the text of the one already showing
	 * instead of queueing another toast.
	 */
	private static Toast mToast = null;
	private ListView compare_columnLv;
	private RelativeLayout AddComre_columnturnRly;
	/**
	 * Read from the "mun" extra; it stays false unless the caller passes it.
	 */
	private boolean num;
	private AddContrastSqlService SqlService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.compar_columnaddproduct);
		Intent mIntent = new Intent("android.intent.YY.ACSS");
		// The connection callback can only run after onCreate returns, so the extras read below
		// are already set when addshuju uses num and companyId.
		bindService(mIntent, conn, Service.BIND_AUTO_CREATE);
		find();
		Intent intent=getIntent();
		
		praduct_name1=intent.getStringExtra("Productname1");
		transferProduct_category=intent.getStringExtra("Product_category");
		productId=intent.getStringExtra("productId");
		companyId=intent.getStringExtra("companyId");
		Bundle bundle = intent.getExtras();
		  if (bundle != null) {
			  // Without extras, num stays false and every stored row is listed.
			  num= bundle.getBoolean("mun");
		   }
		
	 AddComre_columnturnRly.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View V) {
				finish();
			}
		});
	   
	    compare_columnLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View V, int position,
					long id) {
				// Without the category rule, any row is accepted. The chosen row's values go back
				// to the caller through setResult.
				if (!num) {
					Intent mIntent = new Intent();
					mIntent.setClass(Addproduct.this, Compare_columnActivity.class);
					mIntent.putExtra("addProductname", Product_name.get(position));
					mIntent.putExtra("productId", nomeProductId.get(position));
					mIntent.putExtra("companyId", nomeIncomeId.get(position));
					mIntent.putExtra("Product_category", Product_category.get(position));
					setResult(20,mIntent);
					finish();
				}else  if (transferProduct_category.equals(Product_category.get(position))) {
					Intent mIntent = new Intent();
					mIntent.setClass(Addproduct.this, Compare_columnActivity.class);
					mIntent.putExtra("addProductname", Product_name.get(position));
					mIntent.putExtra("productId", nomeProductId.get(position));
					mIntent.putExtra("companyId", nomeIncomeId.get(position));
					mIntent.putExtra("Product_category", Product_category.get(position));
					setResult(20,mIntent);
					finish();
				}else  {
					// A category mismatch keeps the screen open and only shows a message.
					showToast(Addproduct.this, "两个产品的投资领域不同，不能对比，请选择一样的领域", 1000);
				}

			}
		});
		  
	  
		
	}
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			SqlService = ((AddContrastSqlService.AddContrastSqlBinder) service)
						.getAddContrastSqlService();
			addshuju();
			 // The adapter is attached only after the lists are filled, so the list stays empty
			 // until the service connects.
			 compare_columnLv.setAdapter(baseAdapter);
			
	
		}
	};
	@Override
	protected void onResume() {
		super.onResume();
		
	}
	private void find() {
		compare_columnLv=(ListView) findViewById(R.id.addComre_columnLV);
		AddComre_columnturnRly=(RelativeLayout)findViewById(R.id.addComre_columnturnRly);
	
	}
	BaseAdapter baseAdapter = new BaseAdapter() {

		@Override
		public int getCount() {
			return Product_name.size();
		}

		@Override
		public Object getItem(int position) {
			return Product_name.get(position);
		}

		@Override
		public long getItemId(int position) {
			return Product_name.size();
		}

		@Override
		public View getView(int position, View converView,
				ViewGroup parent) {
			// Each call inflates a new row. The label joins category, name, the time limit
			// followed by 月 and the capital followed by 万; for example, "A B 12月 100万 " for a row
			// with those values.
			View view=getLayoutInflater().inflate(R.layout.compar_columnaddproductitem, null,false);
			TextView cmcompany_nameitemTv=(TextView)view.findViewById(R.id.cmcompany_nameitemTv);
			cmcompany_nameitemTv.setText(Product_category.get(position)+" "+ Product_name.get(position)+" "+Time_limit.get(position)+"月 "+Initial_capital.get(position)+"万 ");
			return view;
		}
	 };
		@Override
		protected void onDestroy() {      
			// Releases the binding made in onCreate and empties the four display lists.
			unbindService(conn);
			Product_name.clear();
			Product_category.clear();
			Time_limit.clear();
			Initial_capital.clear();
		    super.onDestroy();   
		}  
		public void  addshuju(){
			// Both branches read the same six columns and differ only in the query. Indexes are
			// resolved by name on each row, and the cursor is closed after the last row.
			if (num) {
				// Rows whose incomeId equals the caller's companyId are left out of the choices.
				Cursor cursor = SqlService.selectTrust_onproducts_nameID(companyId);
				Log.i("s"+" "+companyId +" 1515",productId+" 1515");
				Log.i("ddddddddd", ""+cursor);
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					int productnameIndex1 = cursor.getColumnIndex("Product_category");
					int productnameIndex2 = cursor.getColumnIndex("Time_limit");
					int productnameIndex3 = cursor.getColumnIndex("Initial_capital");
					int productnameIndex4 = cursor.getColumnIndex("product_name");
					int productnameIndex5 = cursor.getColumnIndex("Product_ID");
					int productnameIndex6 = cursor.getColumnIndex("incomeId");
					Product_category.add(cursor.getString(productnameIndex1));
					Time_limit.add(cursor.getString(productnameIndex2));
					Initial_capital.add(cursor.getString(productnameIndex3));
					Product_name.add(cursor.getString(productnameIndex4));
					nomeProductId.add(cursor.getString(productnameIndex5));
					nomeIncomeId.add(cursor.getString(productnameIndex6));
					cursor.moveToNext();
				}
				cursor.close();
				Log.i("ss", ""+Product_name);
			}else if (!num) {
				Cursor cursor = SqlService.selectTrust_products();
				cursor.moveToFirst();
				while(!cursor.isAfterLast()){
					int productnameIndex1 = cursor.getColumnIndex("Product_category");
					int productnameIndex2 = cursor.getColumnIndex("Time_limit");
					int productnameIndex3 = cursor.getColumnIndex("Initial_capital");
					int productnameIndex4 = cursor.getColumnIndex("product_name");
					int productnameIndex5 = cursor.getColumnIndex("Product_ID");
					int productnameIndex6 = cursor.getColumnIndex("incomeId");
					Product_category.add(cursor.getString(productnameIndex1));
					Time_limit.add(cursor.getString(productnameIndex2));
					Initial_capital.add(cursor.getString(productnameIndex3));
					Product_name.add(cursor.getString(productnameIndex4));
					nomeProductId.add(cursor.getString(productnameIndex5));
					nomeIncomeId.add(cursor.getString(productnameIndex6));
					cursor.moveToNext();
				}
				cursor.close();
			}
			
		}
	    /**
	     * Creates the toast with the given context on first use; afterwards it only updates the
	     * text and duration before showing it again.
	     */
	    public static void showToast(Context context, String msg, int duration){
	    	if (mToast == null) {
	            mToast = Toast.makeText(context, msg, duration);
	        } else {
	            mToast.setText(msg);
	            mToast.setDuration(duration);
	        }
	        mToast.show();
	   }
}
