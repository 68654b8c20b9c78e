/*
 * Turns four parallel product lists into rows that show category, name, a 月 value and a 万 value,
 * each with a checkbox. Rows appear in reverse list order. Check state lives in a static map keyed
 * by list index, filled with false at construction. getView reads that map, so other code can
 * toggle entries through getIsSelected1 and then refresh.
 */
package com.example.fensanor.contrast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.example.cishi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class deleteAdaper extends BaseAdapter {
	private LayoutInflater inflater = null;
	private Context context;
	/**
	 * Index i of each list describes one product, so the other three must be at least as long as
	 * Product_name.
	 */
	ArrayList<String> Product_name,Product_category,Time_limit,Initial_capital;
	private ArrayList<String> list;
	private ListView listview;
	/**
	 * Static, so every instance shares one map; each constructor call replaces it.
	 */
	private static HashMap<Integer, Boolean> isSelected1;
	public deleteAdaper( ArrayList<String> Product_name1,ArrayList<String> Product_category1,ArrayList<String> Time_limit1,ArrayList<String> Initial_capital1,Context context) {
		Product_name=Product_name1;
		Product_category=Product_category1;Time_limit=Time_limit1;Initial_capital=Initial_capital1;
		this.context=context;
		inflater = LayoutInflater.from(context);
		isSelected1= new HashMap<Integer, Boolean>();
		initDate();
	}
    /**
     * Covers only indices present at construction; getView unboxes the value, so an index without
     * an entry fails there.
     */
    private void initDate(){
       for(int i=0; i<Product_name.size();i++) {       
           getIsSelected1().put(i,false);
       }
    }
	@Override
	public int getCount() {
		return Product_name.size();
	}
	@Override
	public Object getItem(int index) {
		return Product_name.get(Product_name.size()-index-1);
	}
	@Override
	public long getItemId(int id) {
		return id;
	}
@SuppressLint("ResourceAsColor")
@Override
	public View getView(final int id, View view, ViewGroup arg2) {
	ViewHolder holder;
    if (view == null) {
             holder = new ViewHolder();
             view = inflater.inflate(R.layout.drawerlayout_right_content,
                     null);
             holder.mview =(TextView)view.findViewById(R.id.gg);
             holder.mview2=(CheckBox)view.findViewById(R.id.image);

			 view.setTag(holder);
         } else {

             holder = (ViewHolder) view.getTag();
		}
         // items are shown in reverse order
         holder.mview.setText(Product_category.get(Product_name.size()-id-1)+"  "+Product_name.get(Product_name.size()-id-1)+"  "+Time_limit.get(Product_name.size()-id-1)+"月   "+Initial_capital.get(Product_name.size()-id-1)+"万");	 
         Log.i("sdddddddddddd", String.valueOf(getIsSelected1().get(Product_name.size()-id-1)));
         holder.mview2.setChecked(getIsSelected1().get(Product_name.size()-id-1));
         // Both branches set a colour, so a recycled row never keeps the previous row's colour.
         if(getIsSelected1().get(Product_name.size()-id-1)){	
        	 holder.mview.setTextColor(view.getResources().getColor(R.color.Tomato));
         }else if(getIsSelected1().get(Product_name.size()-id-1)==false){
      	 holder.mview.setTextColor(0x4f4f4f4f);
         }
		return view;
	}

    public static HashMap<Integer, Boolean> getIsSelected1() {
        return isSelected1;
    }

    public static void setIsSelected1(HashMap<Integer, Boolean> isSelected1) {
        deleteAdaper.isSelected1 = isSelected1;
    }
	public void setListView(ListView listView) {
		listview = listView;
	}


}
