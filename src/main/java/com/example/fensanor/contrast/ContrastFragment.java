/*
 * Shows the saved comparison list of products and lets the user either pick exactly two to compare
 * or switch to an edit mode to delete some or all of them. Rows come from AddContrastSqlService,
 * which is bound in onCreateView. Once it connects, addshuju copies cursor columns into six
 * parallel lists that share one index, and MyAdapter (compare mode) or deleteAdaper (edit mode)
 * shows them in reverse order. The record flag selects the mode, and the item click handler writes
 * the adapters' static selection maps, which are keyed by data index. datainto reads that map and
 * passes the two picks to Compare_columnActivity, but only when their categories match.
 */
package com.example.fensanor.contrast;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cishi.R;

import java.util.ArrayList;

public class ContrastFragment extends Fragment implements  View.OnClickListener {
	
	private View mview;
	private ListView comparicsonlv;
	private RelativeLayout  ReturnRly;
	private TextView addtv;
	private TextView editortv;
	private Button To_contrastBtn;
	private TextView Has_chosenTv;
	private TextView deletetv;
	private TextView completetv;
	private TextView emptytv;
	private RelativeLayout  editorRly;
	private RelativeLayout To_contrastRly;
	private RelativeLayout add_editorRly;
	private MyAdapter myAdapter;
	private deleteAdaper deleteAdaper_2;
	/**
	 * Six parallel lists filled together by addshuju: index i in each describes the same stored
	 * row. The adapters receive these same list objects, so clearing or refilling them changes
	 * what the list shows after a notify or a new adapter.
	 */
	private ArrayList<String> Product_name=new ArrayList<String>();
	private ArrayList<String> Product_category=new ArrayList<String>();
	private ArrayList<String> Time_limit=new ArrayList<String>();
	private ArrayList<String> Initial_capital=new ArrayList<String>();
	private ArrayList<String> productId=new ArrayList<String>();
	private ArrayList<String> companyId=new ArrayList<String>();
	/**
	 * true while choosing products to compare (MyAdapter shown), false in edit mode (deleteAdaper
	 * shown); each mode switch in onClick flips it.
	 */
	boolean record=true;
	int connt=0;
	private ContrastActivity ContrastActivity;
	private Clicklocation Clicklocation;
	private AddContrastSqlService AddContrastSqlService;
	/**
	 * checkNum counts rows checked in compare mode and is held at no more than 2; num is a scratch
	 * recount of the selection map, reset to 0 after each click; checkNum1 counts rows checked in
	 * edit mode.
	 */
	private  int checkNum=0;
	private int num=0;
	private int checkNum1=0;
	
	/**
	 * Categories of the first and second picked products, compared in datainto to decide whether
	 * the comparison may open.
	 */
	private String Investment_field1;
	private String Investment_field2;
 

	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		mview=inflater.inflate(R.layout.product_comparison, null);
		ContrastActivity=(ContrastActivity) getActivity();
		find();
		//获取数据库service连接
		Intent bindIntent = new Intent(getActivity(),AddContrastSqlService.class);
		// Binding is asynchronous, so the compare adapter is first set in conn.onServiceConnected
		// rather than here.
		getActivity().
		bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
		// The add handler is registered only when fewer than two product names are held at the
		// moment the view is inflated.
		if (Product_name.size()<2) {
			addtv.setOnClickListener(this);
		}
		editortv.setOnClickListener(this);
		completetv.setOnClickListener(this);
		deletetv.setOnClickListener(this);
		emptytv.setOnClickListener(this);
		ReturnRly.setOnClickListener(this);
		comparicsonlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,final  int position,
					long id) {		
				// 通过ViewHolder拿到checkbox选中状态
				if (record) {
					// Position p shows data index size-p-1, so the selection map is keyed by that
					// reversed index; e.g. with 5 rows, tapping the top row (p=0) updates key 4.
					ViewHolder holder=(ViewHolder) view.getTag(); 
					// With two already checked, a tap can only uncheck a checked row; tapping an
					// unchecked row leaves it unchanged, which keeps the picks at two or fewer.
					if (checkNum==2) {
						if (holder.mview2.isChecked()) {
							checkNum--;
							holder.mview2.toggle();
							MyAdapter.getIsSelected().put(Product_name.size()-position-1, holder.mview2.isChecked());
							// Dropping below two picks returns the button to the same background
							// that update() uses.
							To_contrastBtn.setBackgroundColor(0xB8B8B8B8);
						}
						//获得已选中的条数
						for (int i = 0; i < Product_name.size(); i++) {
							//检索集合，判断项是否已被选中
							if (MyAdapter.getIsSelected().get(i)) {
								num++;	
							}
						}
						Has_chosenTv.setText("已选中"+checkNum+"/2项");
						myAdapter.notifyDataSetInvalidated();
					}else {
						// Below two picks, any tap toggles the row and checkNum follows the new
						// checkbox state.
						holder.mview2.toggle();
						MyAdapter.getIsSelected().put(Product_name.size()-position-1, holder.mview2.isChecked());
						//获得已选中的条数
						for (int i = 0; i < Product_name.size(); i++) {
							//检索集合，判断项是否已被选中
							if (MyAdapter.getIsSelected().get(i)) {
								num++;	
							}
						}
						//记录当前选中的总数量
						if (!holder.mview2.isChecked()) {
							checkNum--;	
						}else if (holder.mview2.isChecked()) {
							checkNum++;
							if (checkNum==2) {//当选中两项时，“要对比”按钮颜色变更
								To_contrastBtn.setBackgroundColor(Color.parseColor("#FF6347"));
							}
						}
					}
					if (num==2) {//当已选中的条数等于2项时，“要对比”按钮可用，才会响应点击事件。      
						To_contrastBtn.setEnabled(true);
						// A listener is attached each time a click leaves exactly two picks in the
						// recount; it calls datainto, which reads the map again.
						To_contrastBtn.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								datainto();  
							}
						});
					} else { 		
						To_contrastBtn.setEnabled(false);
					}
					// num must return to 0 because the next click recounts from scratch.
					num=0;
					Has_chosenTv.setText("已选中"+checkNum+"/2项");
					myAdapter.notifyDataSetInvalidated();
				}else if (!record) {
					// Edit mode toggles with no cap and stores state in deleteAdaper's map under
					// the same reversed index; the label shows the checked count out of all rows.
					ViewHolder holder=(ViewHolder) view.getTag(); 
					holder.mview2.toggle();
					deleteAdaper.getIsSelected1().put(Product_name.size() - position-1, holder.mview2.isChecked());
						if(holder.mview2.isChecked()){
							++checkNum1;
						}else {
							--checkNum1;
						}
						Has_chosenTv.setText("已选中"+checkNum1+"/"+Product_name.size()+"项");	
						deleteAdaper_2.notifyDataSetInvalidated();
				} 	
			}   
				 
		});
		return mview;
	}
	
	/**
	 * Walks data indices in ascending order, puts the first checked row into the ...1 extras and
	 * the second into the ...2 extras, then stops. E.g. with keys 1 and 3 checked, row 1 becomes
	 * product 1 and row 3 product 2. The comparison screen opens only when both share a category;
	 * otherwise a toast explains the mismatch.
	 */
	public  void datainto() {
		// This local counter, not the field of the same name, numbers the picks found so far.
		int connt=0;
		Intent mIntent= new Intent();
			
		for (int i = 0; i < Product_name.size(); i++) {
			if (MyAdapter.getIsSelected().get(i)) {
				if (connt==0) {	
				mIntent.putExtra("Product_category1", Product_category.get(i));
				mIntent.putExtra("Productname1", Product_name.get(i));
				mIntent.putExtra("productId1", productId.get(i));
				mIntent.putExtra("companyId1", companyId.get(i));
				Log.i(Product_name.get(i)+productId.get(i)+"", companyId.get(i)+"");
				Investment_field1 = Product_category.get(i);
				
				}
				if (connt==1) {
				mIntent.putExtra("Product_category2", Product_category.get(i));
				mIntent.putExtra("Productname2", Product_name.get(i));
				Investment_field2 = Product_category.get(i);
				mIntent.putExtra("productId2", productId.get(i));		
				mIntent.putExtra("companyId2", companyId.get(i));
				Log.i(Product_name.get(i)+productId.get(i)+"", companyId.get(i)+"");
					break;
				}
				connt++;
			}
		}
		
		// The compare button that calls this method is enabled only after a recount found exactly
		// two checked rows.
		if (Investment_field1.equals(Investment_field2)) {
			mIntent.setClass(getActivity(), Compare_columnActivity.class);
			startActivity(mIntent);
			getActivity().overridePendingTransition(R.anim.new_dync_in_from_right, R.animator.new_dync_out_to_left);
		}else {
			showToast(getActivity(), "两个产品的投资领域不同，不能对比，请选择一样的领域", 1000);
					}	
	}
	
	
	
	
//   刷新listView
	public  void refresh(){
		// Creates the compare adapter on first use; later calls notify the existing one and set it
		// again, which keeps its selection map because no new MyAdapter is built.
		if (myAdapter==null) {
			myAdapter = new MyAdapter(Product_name, Product_category,Time_limit, Initial_capital,getActivity());
			comparicsonlv.setAdapter(myAdapter);
		}else {
			myAdapter.notifyDataSetChanged();
			comparicsonlv.setAdapter(myAdapter);
		}
	}
	public  void MyAllrefresh(){
	// Always builds a new MyAdapter, which also resets the shared selection map to all unchecked.
	myAdapter = new MyAdapter(Product_name, Product_category,Time_limit, Initial_capital,getActivity());
	comparicsonlv.setAdapter(myAdapter);
}
	
	//   刷新listView
	public  void deleterefresh(){
		// Same lazy pattern for the edit-mode adapter, built over the same shared lists.
		if (deleteAdaper_2==null) {
			deleteAdaper_2 = new deleteAdaper(Product_name, Product_category,Time_limit, Initial_capital,getActivity());
			comparicsonlv.setAdapter(deleteAdaper_2);
		}else {
			myAdapter.notifyDataSetChanged();
			comparicsonlv.setAdapter(deleteAdaper_2);
		}
	}
	
	
	//获取AddContrastSqlService
	ServiceConnection conn= new ServiceConnection() {
		
		@Override
		public void onServiceDisconnected(ComponentName arg0) {
			
		}
		
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Once bound, the service's cursor fills the lists and a new compare adapter is shown;
			// the delete and reload paths in onClick call AddContrastSqlService and assume this
			// has already run.
			AddContrastSqlService = ((AddContrastSqlService.AddContrastSqlBinder) service).getAddContrastSqlService();
			addshuju();
			myAdapter = new MyAdapter(Product_name, Product_category,Time_limit, Initial_capital,getActivity());
			comparicsonlv.setAdapter(myAdapter);
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onDetach() {
		// Pairs with the bindService call in onCreateView.
		getActivity().unbindService(conn);
		super.onDetach();
	}
	//初始化控件
	public void find() {
		comparicsonlv = (ListView) mview.findViewById(R.id.comparicsonlv);
		ReturnRly= (RelativeLayout) mview.findViewById(R.id.returnRly);
		addtv= (TextView) mview.findViewById(R.id.addtv);
		editortv= (TextView) mview.findViewById(R.id.editortv);
		To_contrastBtn= (Button) mview.findViewById(R.id.To_contrastBtn);
		Has_chosenTv= (TextView) mview.findViewById(R.id.Has_chosenTv);
		deletetv= (TextView) mview.findViewById(R.id.deletetv);
		emptytv= (TextView) mview.findViewById(R.id.emptytv);
		completetv= (TextView) mview.findViewById(R.id.completetv);
		editorRly= (RelativeLayout) mview.findViewById(R.id.editorRly);
		To_contrastRly= (RelativeLayout) mview.findViewById(R.id.To_contrastRly);
		add_editorRly= (RelativeLayout) mview.findViewById(R.id.add_editorRly);
		// Edit controls start hidden, so the view opens in compare mode.
		editorRly.setVisibility(View.GONE);
	
	}
	
	//往列表中添加数据
	public void addshuju() {
		// Reads every stored product. When the cursor has rows, the lists are emptied and refilled
		// in cursor order; otherwise they are only emptied. In both cases the cursor is closed at
		// the end.
		Cursor cursor = AddContrastSqlService.selectTrust_products();
		if (cursor.moveToFirst()==true) {
			// Removing at j and then decrementing makes every pass remove index 0; e.g. with 3
			// items, j goes 0, -1, 0 three times until size is 0, which clears all six lists.
			for (int j = 0; j < Product_name.size(); j++) {
				Product_name.remove(j);
				Product_category.remove(j);
				Time_limit.remove(j);
				Initial_capital.remove(j);
				companyId.remove(j);
				productId.remove(j);
				j--;
			}
			cursor.moveToFirst();
			while (!cursor.isAfterLast()){
			// Column indices are looked up for each row; product_name, Product_ID and incomeId
			// feed Product_name, productId and companyId.
			int productnameIndex1= cursor.getColumnIndex("Product_category");
			int productnameIndex2= cursor.getColumnIndex("Time_limit");
			int productnameIndex3= cursor.getColumnIndex("Initial_capital");
			int productnameIndex4 = cursor.getColumnIndex("product_name");
			int ProductnameIndex5= cursor.getColumnIndex("Product_ID");
			int ProductnameIndex6 = cursor.getColumnIndex("incomeId");
			Log.i("111Product_category",cursor.getString(productnameIndex1));
			Log.i("Time_limit",cursor.getString(productnameIndex2));
			Log.i("Initial_capital",cursor.getString(productnameIndex3));
			Log.i("Product_name",cursor.getString(productnameIndex4));
			Product_category.add(cursor.getString(productnameIndex1));
			Time_limit.add(cursor.getString(productnameIndex2));
			Initial_capital.add(cursor.getString(productnameIndex3));
			Product_name.add(cursor.getString(productnameIndex4));
			productId.add(cursor.getString(ProductnameIndex5));
			companyId.add(cursor.getString(ProductnameIndex6));
			cursor.moveToNext();
		
			}
			Log.i(Time_limit+"  ", Product_category+"");
			Log.i(Initial_capital+" ",productId+"");
			Log.i("incomeId", companyId+"");
		}else {
		
			for (int j = 0; j < Product_name.size(); j++) {
				Product_name.remove(j);
				Product_category.remove(j);
				Time_limit.remove(j);
				Initial_capital.remove(j);
				companyId.remove(j);
				productId.remove(j);
				j--;
			}	
		}	
		cursor.close();
	}
	
	//删除後，更新数据（可选择数据部分）
	public void update() {
		// Resets compare-mode state after leaving edit mode: zero picks, the compare bar shown,
		// and the button disabled with its unselected background.
		checkNum=0;
		Has_chosenTv.setText("已选中"+checkNum+"/2项");
		To_contrastRly.setVisibility(View.VISIBLE);
		To_contrastBtn.setBackgroundColor(0xB8B8B8B8);
		To_contrastBtn.setEnabled(false);
	}
	
	
	//清除集合数据
		public void Emptydata() {
			// Clears the six lists together so their indices stay aligned.
			productId.clear();
			Product_name.clear();
			Time_limit.clear();
			Initial_capital.clear();
			companyId.clear();
			Product_category.clear();
		}
		
	@Override
	public void onClick(View V) {
		switch (V.getId()) {
		//返回
		case R.id.returnRly:
			// Back closes the hosting activity.
			ContrastActivity.finish();
			break;
		//删除ListView中指定项
		case R.id.deletetv:
			// Deletes each row checked in edit mode, matching by product id, category, term and
			// capital; m is the data index that the click handler stored as the key.
			for (int m = 0; m < Product_name.size(); m++) {
				if (deleteAdaper.getIsSelected1().get(m)) {
					Log.i(Time_limit.get(m)+" s "+Initial_capital.get(m), productId.get(m)+" s "+Product_category.get(m)+"");
					AddContrastSqlService.deleteTrust_products( productId.get(m),Product_category.get(m), Time_limit.get(m), Initial_capital.get(m));		
				}
			}
			// After deleting, the lists are rebuilt from the database so their indices match the
			// remaining rows.
			Emptydata();
			addshuju();
			deleteAdaper_2 = new deleteAdaper(Product_name, Product_category,Time_limit, Initial_capital,getActivity());
			comparicsonlv.setAdapter(deleteAdaper_2);
			editorRly.setVisibility(View.GONE);
			add_editorRly.setVisibility(View.VISIBLE);
			// A new MyAdapter clears all compare picks, in line with update() zeroing checkNum;
			// record flips back to compare mode.
			myAdapter = new MyAdapter(Product_name, Product_category,Time_limit, Initial_capital,getActivity());
			comparicsonlv.setAdapter(myAdapter);
			update();
			record = !record;
			break;
		//清除表中所有数据	
		case R.id.emptytv:
			// Removes every stored product, then reloads, which leaves the lists empty when the
			// cursor has no rows, and returns to compare mode the same way delete does.
			AddContrastSqlService.deleteAllTrust_products();
			Log.i("bbbbbbbbbbbbbbbbbb", "emptytv清空");
			Emptydata();
			addshuju();
			refresh();
			editorRly.setVisibility(View.GONE);
			add_editorRly.setVisibility(View.VISIBLE);
			myAdapter = new MyAdapter(Product_name, Product_category,Time_limit, Initial_capital,getActivity());
			comparicsonlv.setAdapter(myAdapter);
			update();
			record = !record;
			break;
		//删除后的完成
		case R.id.completetv:
			// Leaves edit mode without deleting; the new MyAdapter discards any compare picks made
			// earlier.
			editorRly.setVisibility(View.GONE);
			add_editorRly.setVisibility(View.VISIBLE);
			myAdapter = new MyAdapter(Product_name, Product_category,Time_limit, Initial_capital,getActivity());
			comparicsonlv.setAdapter(myAdapter);
			update();
		   record=!record;		
			break;
		//展开删除界面视图
		case R.id.editortv:
			// Enters edit mode: hides the compare bar, zeroes the edit count, reloads rows and
			// shows them through a new deleteAdaper.
			add_editorRly.setVisibility(View.GONE);
			editorRly.setVisibility(View.VISIBLE);
			checkNum1=0;
			Has_chosenTv.setText("已选中0/"+Product_name.size()+"项");
			To_contrastRly.setVisibility(View.GONE);
			addshuju();
			deleteAdaper_2 = new deleteAdaper(Product_name, Product_category,Time_limit, Initial_capital,getActivity());
			comparicsonlv.setAdapter(deleteAdaper_2);
			record=!record;
			break;
		//展开产品选择侧滑视图	
		case R.id.addtv:
			// More than 19 rows means 20 or more, so opening the drawer for adding products is
			// refused.
			if (Product_name.size()>19) {
				Log.i("Product_name.size()", Product_name.size()+"");
				showToast(getActivity(), "抱歉，最多可添加20个产品，不能进入对比界面", 2000);	
			}else {
				ContrastActivity.openrDrawer();
			}

			break;

		default:
			break;
		}	
	}
	/**
	 * A single static Toast is reused: later calls change its text and duration and show it again.
	 */
	private static Toast mToast = null;
	public static void showToast(Context context, String text, int duration) {

        if (mToast == null) {
            mToast = Toast.makeText(context, text, duration);
        } else {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        mToast.show();
    }


	//多选框
	class  Item{
	      /**
	       * status holds the checked flag; the constructor stores its name argument in pro_name
	       * and cont in com_name.
	       */
	      public boolean 
	      status=false;
	      public String com_name;
	      public String pro_name;
		    
		    
		    public Item(String name,String cont,boolean setected){
		        this.com_name=cont;
		        this.pro_name=name;
		        this.status=setected;
		    }
	}

}
