/*
 * Lists one product's return options. Each row shows amount, term and yield, read at the same
 * position as earningsId, plus a compare checkbox. Which checkboxes are checked is worked out once
 * in the constructor: initDatee marks a position true when its earningsId also appears in
 * incomeId, and getView only reads that map. The map is static, so every instance shares it and
 * each new adapter replaces it. Outside code can read or swap it through the static getter and
 * setter, and rows pick up the change when they are next bound.
 */
package com.example.fensanor.Products_detail;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.fensanor.Homepage.hpViewHolder;
import com.example.fensanor.contrast.AddContrastSqlService;
import com.example.cishi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ReturnslistAdapter extends BaseAdapter {
	//	金额
	private ArrayList<String> Initial_capital= new ArrayList<String>();
	//  期限
	private ArrayList<String> Time_limit = new ArrayList<String>();
	//  收益率
	private ArrayList<String> earnings = new ArrayList<String>();
	private LayoutInflater inflater = null;
	private ListView listview;
	/** 结合的上下文对象 */
	private Context context;
	private int positionkk;
	private int i;
	//	收益id
	private ArrayList<String> earningsId =new ArrayList<String>();
	//	添加后返回的earningsId
	private ArrayList<String> incomeId =new ArrayList<String>();
	/** 用来控制CheckBox的选中状况 */
	private static HashMap<Integer, Boolean> isSelected1;
	ContentValues values = new ContentValues();	
	/** sql操作对象 */
	private AddContrastSqlService SqlService;
	private String product_name, product_type, product_Id;
	/**
	 * All lists are kept by reference, not copied, so later changes to them show on the next
	 * redraw. earningsId sets the row count, and Initial_capital, Time_limit and earnings must
	 * each be at least as long.
	 */
	public ReturnslistAdapter(String product_name, String product_type, String product_Id,ArrayList<String> earningsId ,ArrayList<String> Initial_capital,
	ArrayList<String> Time_limit,ArrayList<String> earnings,AddContrastSqlService SqlService,ArrayList<String> incomeId,Context context) {
		this.Initial_capital =Initial_capital;
		this.earningsId =earningsId;
		this.Time_limit =Time_limit;
		this.earnings =earnings;
		this.context =context;
		this.SqlService = SqlService;
		this.incomeId = incomeId;
		this.product_name = product_name;
		this.product_type = product_type;
		this.product_Id = product_Id;
		inflater = LayoutInflater.from(context);
		// Created before initDatee fills it, which replaces the map any earlier instance left in
		// the shared static field.
		isSelected1 = new HashMap<Integer, Boolean>();
		initDatee();
	}
	// 初始化isSelected1的数据  
    private void initDatee() {
      // For example, with earningsId [a, b] and incomeId [b]: position 0 gets false on its one
      // mismatch; position 1 matches at j = 0 and gets true, and the break keeps any later
      // mismatch from overwriting it.
      for (int i = 0; i < earningsId.size(); i++) {
	    if (incomeId.size() != 0) {
		  for (int j = 0; j < incomeId.size(); j++) {
			  if (earningsId.get(i).equals(incomeId.get(j))) {
				Log.i("受不了啊true", earningsId.get(i)+" %% "+incomeId.get(j));
			 	getIsSelected1().put(i, true);
			 	
			 	break;
				}
			  else{
				getIsSelected1().put(i, false);
			    Log.i("getIsSelected1", getIsSelected1().get(i)+"");
			  }
		}
			
		}
	    else {
		    // With no saved ids, every position starts unchecked.
		    getIsSelected1().put(i, false);
	     }
	  }
		
	}
	@Override
	public int getCount() {
		return earningsId.size();
	}

	@Override
	public Object getItem(int position) {
		return earningsId.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, final ViewGroup parent) {
		hpViewHolder holder = null;
		if (vi == null) {
			vi = inflater.inflate(R.layout.returns_lvitem, null);
			holder = new hpViewHolder();
			holder.pdaddcontrastBtn = (CheckBox) vi.findViewById(R.id.pdadditemcontrastBtn);
			holder.pdetailInitial_capital = (TextView)  vi.findViewById(R.id.otheritempdInitial_capital);
			holder.pdetailTime_limit = (TextView) vi.findViewById(R.id.otheritempdTime_limittv);
			holder.pdetailearnings = (TextView) vi.findViewById(R.id.otheritempdearnings);
			vi.setTag(holder);
		} else {
			holder = (hpViewHolder) vi.getTag();
		}
	    // The checkbox is set from isSelected1 at this position, also when incomeId is empty. Both
	    // branches below set it the same way; the id comparison only chooses the log line.
	    holder.pdaddcontrastBtn.setChecked(getIsSelected1().get(position));
	    for (int j = 0; j < incomeId.size(); j++) {
	 		  if (earningsId.get(position).equals(incomeId.get(j))) {
				Log.i(earningsId.get(position), incomeId.get(j)+"  你说的对");
				holder.pdaddcontrastBtn.setChecked((getIsSelected1().get(position)));
				break;
				}
			  else{
				  Log.i(earningsId.get(position), incomeId.get(j)+"你说的budui 对");
		      holder.pdaddcontrastBtn.setChecked((getIsSelected1().get(position)));
			  }
		}

		// The three text views are set on every call, so a recycled row never keeps an earlier
		// row's values.
		holder.pdetailInitial_capital.setText(Initial_capital.get(position));
		holder.pdetailTime_limit.setText(Time_limit.get(position));
		holder.pdetailearnings.setText(earnings.get(position));
		return vi;
	}
	/**
	 * Returns the shared map itself; writing to it changes the checkbox state that the next
	 * getView shows.
	 */
	public static HashMap<Integer, Boolean> getIsSelected1() {
		return isSelected1;
	}

	public static void setIsSelected(HashMap<Integer, Boolean> isSelected1) {
		ReturnslistAdapter.isSelected1 = isSelected1;
	}
	 
	public void setListView(ListView listView){
		this.listview =listView;

	}
}
