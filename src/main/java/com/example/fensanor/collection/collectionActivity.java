/*
 * Shows the user's saved products in a list and lets them open one or delete several. onCreate
 * binds to a CollectionSqlService through an implicit action; when the binding arrives, addshuju
 * fills four parallel lists from its cursor and a ColleciAdapter is built over the names and
 * ratings. Tapping the edit label toggles editMode and rebuilds the adapter with or without
 * checkboxes. In edit mode, row taps update the adapter's static selection map and selectnumber,
 * and the select-all and delete buttons act on them. Confirming a delete removes each checked
 * product through the service, then clears and reloads the lists.
 */
package com.example.fensanor.collection;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensanor.Homepage.hpViewHolder;
import com.fensanor.MySql.CollectionSqlService;
import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.fensanor.setup.SysApplication;
import com.example.cishi.R;

import java.util.ArrayList;

public class collectionActivity extends Activity implements OnClickListener{
	private CollectionSqlService collectionServer;
	private RelativeLayout returnbtn;
	private ListView collectionlv;
	/**
	 * These four lists run in parallel: index i of each holds one column of the same saved row, in
	 * cursor order, so one list position indexes all four.
	 */
	private ArrayList<String> product_name=new ArrayList<String>();
	private ArrayList<String> security_rating=new ArrayList<String>();
	private ArrayList<String> Investment_field=new ArrayList<String>();
	private ArrayList<String> product_id=new ArrayList<String>();
	private TextView  colleditorTv;
	private LinearLayout collcdLyt;
	private ColleciAdapter collectionAdapter;
	private Button colltchooseBtn,colltdeleteBtn;
	/**
	 * editMode is true while the list is in edit (checkbox) mode. allSelected records
	 * whether every row is selected and is handed to each new adapter.
	 */
	private Boolean editMode=false,allSelected=false;
	/**
	 * Counts the rows currently checked in edit mode; it is compared with product_name.size() to
	 * decide whether every row is selected.
	 */
	private int selectnumber=0;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
     // Must come before setContentView, which fixes the window's features.
     requestWindowFeature(Window.FEATURE_NO_TITLE);
  setContentView(R.layout.collection);
  SysApplication.getAppManager().addActivity(this);
  find();
  // The lists stay empty until collectionconn receives the binder; views are found first because
  // the connection callback uses collectionlv.
  Intent CollectionIntent=new Intent("android.intent.MSQL.CSLS");
  bindService(CollectionIntent, collectionconn, Service.BIND_AUTO_CREATE);
}
	private void find(){
		returnbtn=(RelativeLayout)findViewById(R.id.clreturnRly);
		collectionlv=(ListView)findViewById(R.id.collectionlv);
		colleditorTv=(TextView)findViewById(R.id.colleditorTv);
		collcdLyt=(LinearLayout)findViewById(R.id.collcdLyt);
		colltchooseBtn=(Button)findViewById(R.id.colltchoose);
		colltdeleteBtn=(Button)findViewById(R.id.colltdelete);
		// The bar holding the select-all and delete buttons is shown only in edit mode.
		collcdLyt.setVisibility(View.GONE);
		colltchooseBtn.setOnClickListener(this);
		colltdeleteBtn.setOnClickListener(this);
		colleditorTv.setOnClickListener(this);
		
		returnbtn.setOnClickListener(this);
		collectionlv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,View V, int position, long id) {
				// Relies on the adapter tagging each row view with an hpViewHolder; the cast fails
				// for any other tag.
				hpViewHolder viewHolder=(hpViewHolder) V.getTag();
				if (editMode) {
					viewHolder.coitimage.toggle();
					// Stores the new checkbox state by position in the adapter's static map, which
					// the delete handler later reads.
					ColleciAdapter.getIsSelected1().put(position,
							viewHolder.coitimage.isChecked());
					// Example: with 3 rows and 2 checked, checking the third makes selectnumber 3,
					// equal to the size, so the button switches to the deselect-all text;
					// unchecking one drops it to 2 and restores the select-all text.
					if (ColleciAdapter.getIsSelected1().get(position)) {
						selectnumber++;
						if (product_name.size()==selectnumber) {
							allSelected = true;
							colltchooseBtn.setText("取消全选");

						}else  {
							allSelected = false;
							colltchooseBtn.setText("全选");

						}
					}else  {
						selectnumber--;
						if (product_name.size()==selectnumber) {
							allSelected = true;
							colltchooseBtn.setText("取消全选");

						}else  {
							allSelected = false;
							colltchooseBtn.setText("全选");

						}
					
					}
					
				} else {
					
					// Investment_field holds a detail activity's class name. Any value other than
					// the two matched here opens the real-estate detail screen, and every target
					// receives the product id under "productId".
					if("infrastructure_Products_detailActivity".equals(Investment_field.get(position))){
						Intent mIntent = new Intent(collectionActivity.this,infrastructure_Products_detailActivity.class);
						mIntent.putExtra("productId", product_id.get(position));
						startActivity(mIntent);
					}else if("OtherProducts_detailActivity".equals(Investment_field.get(position))){
						Intent mIntent = new Intent(collectionActivity.this,OtherProducts_detailActivity.class);
						mIntent.putExtra("productId", product_id.get(position));
						startActivity(mIntent);
					}else{
						Intent mIntent = new Intent(collectionActivity.this,Real_estateProducts_detailActivity.class);
						mIntent.putExtra("productId", product_id.get(position));
						startActivity(mIntent);
					}
					// Must follow startActivity so the slide animation applies to that transition.
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left); 
				}
				
			}
		});
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.clreturnRly:
			finish();
			break;
		// Leaving edit mode resets allSelected and rebuilds the adapter without checkboxes.
		// Entering it is refused for an empty list and starts with selectnumber at 0.
		case R.id.colleditorTv:
			if (editMode) {
				colleditorTv.setText("编辑");
				allSelected=false;
				editMode=!editMode;
				collectionAdapter= new ColleciAdapter(allSelected,editMode,product_name, security_rating,collectionActivity.this);
				collectionlv.setAdapter(collectionAdapter);
				collcdLyt.setVisibility(View.GONE);
			}else  {
				
				if (product_name.size()>0) {
					colleditorTv.setText("取消");
					editMode=!editMode;
					selectnumber=0;
					colltchooseBtn.setText("全选");
					collectionAdapter= new ColleciAdapter(allSelected,editMode,product_name, security_rating,collectionActivity.this);
					collectionlv.setAdapter(collectionAdapter);
					collcdLyt.setVisibility(View.VISIBLE);
				}
				
			}
			
			
			break;
		case R.id.colltchoose:
			
			// Select-all sets the count to the full list size and deselect-all sets it to 0; the
			// adapter is then rebuilt so it receives the new allSelected value.
			if (!allSelected) {
 				selectnumber=product_name.size();
				allSelected=true;
				colltchooseBtn.setText("取消全选");
			}else if (allSelected) {
				selectnumber=0;
				allSelected=false;
				colltchooseBtn.setText("全选");
			}
			
			collectionAdapter= new ColleciAdapter(allSelected,editMode,product_name, security_rating,collectionActivity.this);
			collectionlv.setAdapter(collectionAdapter);
			break;
		case R.id.colltdelete:
			// With nothing checked the button does nothing and no dialog is shown.
			if (selectnumber!=0) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("确定删除？");
			String[] items = new String[] { "确 定", "取 消" };
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Item 0 is the confirm entry; choosing the other item just closes the dialog.
					if (which == 0) {
					
						// Deletes by product id each position checked in the static map. The lists
						// must not change until this loop ends, because the map and product_id are
						// paired by index.
						for (int i = 0; i < product_name.size(); i++) {
							if (ColleciAdapter.getIsSelected1().get(i)) {
								collectionServer.deleteTrust_products(product_id.get(i));
							}
						}
							// Clearing must come before reloading, because addshuju only appends.
							Emptydata();
							addshuju();
							collectionAdapter= new ColleciAdapter(allSelected,editMode,product_name, security_rating, collectionActivity.this);
							collectionlv.setAdapter(collectionAdapter);
							colleditorTv.setText("编辑");
							allSelected = false;
							editMode = !editMode;
							// Toggling editMode here leaves edit mode, because the delete bar
							// is only visible while editing.
							collectionAdapter = new ColleciAdapter(allSelected,editMode, product_name, security_rating,collectionActivity.this);
							collectionlv.setAdapter(collectionAdapter);
							collcdLyt.setVisibility(View.GONE);
						    selectnumber=0;
					
					}
				}
			});
			builder.show();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Empties all four parallel lists together so their indexes stay aligned.
	 */
	public void  Emptydata(){
		product_name.clear();
		security_rating.clear();
		Investment_field.clear();
		product_id.clear();
	}
	/**
	 * onServiceConnected runs on the main thread after onCreate has returned, so the views are
	 * already found when it loads data.
	 */
	ServiceConnection collectionconn = new ServiceConnection() {
		  
		@Override  
		public void onServiceDisconnected(ComponentName name) {  
		}  
		  
		@Override  
		public void onServiceConnected(ComponentName name, IBinder service) {  
			// Every later database call goes through collectionServer, so nothing may use it
			// before this assignment.
			collectionServer=((CollectionSqlService.addCollectionSqlBinder)service).getaddCollectionSqlService(); 
			Log.i("product_name","sssss111sssssss");
			addshuju();
			Log.i("product_name","product_name+");
			collectionAdapter=new ColleciAdapter(allSelected,editMode,product_name, security_rating,collectionActivity.this);
			collectionlv.setAdapter(collectionAdapter);
		}  
	}; 
	
	public void addshuju(){
		// Appends one entry per cursor row to each list. An empty result leaves the lists
		// unchanged, because isAfterLast is already true for a cursor with no rows.
		Cursor cursor = collectionServer.selectTrust_products();
		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			// Column indexes are looked up by name on every row, so these names must match the
			// table's columns.
			int productnameIndex1 = cursor.getColumnIndex("product_name");
			int productnameIndex2 = cursor.getColumnIndex("security_rating");
			int productnameIndex3 = cursor.getColumnIndex("Investment_field");
			int productnameIndex4 = cursor.getColumnIndex("product_id");
			product_name.add(cursor.getString(productnameIndex1));
			security_rating.add(cursor.getString(productnameIndex2));
			Investment_field.add(cursor.getString(productnameIndex3));
			product_id.add(cursor.getString(productnameIndex4));
			cursor.moveToNext();
			}
	}
  

}
