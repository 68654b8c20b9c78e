/*
 * Turns the fragment's four parallel string lists, shared by reference, into checkbox rows shown
 * in reverse order, so the last stored row appears at the top. Checked state lives in a static map
 * keyed by data index. ContrastFragment reads and writes that map through getIsSelected, and
 * getView reads it to set each row's checkbox and text colour. Each new adapter replaces the map
 * with false for every current row.
 */
package com.example.fensanor.contrast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.example.cishi.R;

import java.util.ArrayList;
import java.util.HashMap;

public class MyAdapter extends BaseAdapter{//根据上下文,定义列表项数量及内容
	private LayoutInflater inflater=null;//初始化
	private Context context;
	ArrayList<String> Product_name ;
	ArrayList<String> Product_category;
	ArrayList<String> Time_limit;
	ArrayList<String> Initial_capital;
	/**
	 * Static, so all MyAdapter instances and ContrastFragment share one map of checked state keyed
	 * by data index.
	 */
	private static HashMap<Integer, Boolean> isSelected;
	
	private ArrayList<String> list;
	private static HashMap<Integer,Boolean> isSelected1;
	

	public MyAdapter(ArrayList<String> Product_name,ArrayList<String> Product_category,ArrayList<String> Time_limit,ArrayList<String> Initial_capital,Context context) {
		this.Product_name = Product_name;
		this.Product_category = Product_category;  
		this.Time_limit = Time_limit;
		this.Initial_capital = Initial_capital;
		this.context = context;
		inflater=LayoutInflater.from(context);
		// Replacing the map here makes every new adapter start with each row unchecked, one false
		// entry per current row.
		isSelected=new HashMap<Integer,Boolean>();
		initDate();
	}
	
	
	
	
	  private void initDate(){
		    for(int i=0;i<Product_name.size();i++){
		        getIsSelected().put(i,false);
		    }
	}
	   
	public int getCount() {//必须重写的方法,定制列表有多少项
		return  Product_name.size();//根据产品名的长度来返回列表项数量
	}
	
	public Object getItem(int position) {//必须重写的方法
		// Reversed like getView: position 0 returns the last name in the list.
		return  Product_name.get(Product_name.size()-position-1);
	}

	public long getItemId(int position) {//必须重写的方法
		// Returns the display position, not the reversed data index.
		return position;
	}
	
	
    @SuppressLint("ResourceAsColor")
	public View getView(int position, View convertView, ViewGroup parent) {
    	//必须重写的方法
    	ViewHolder holder;//view优化，优化view的性能
    	if (convertView==null) {
			holder=new ViewHolder();
			convertView=inflater.inflate(R.layout.drawerlayout_right_content, null);//取得对象成功
			holder.mview=(TextView) convertView.findViewById(R.id.gg);//得到对应的产品名ID
			holder.mview2=(CheckBox) convertView.findViewById(R.id.image);
			convertView.setTag(holder);//设置标签
		}else{
			holder=(ViewHolder) convertView.getTag();//取得标签对象
		}
        // Row text is category, name, term with the month suffix and capital with the ten-thousand
        // suffix, all read from data index size-position-1.
        holder.mview.setText(Product_category.get(Product_name.size()-position-1)+"  "+Product_name.get(Product_name.size()-position-1)+"  "+ Time_limit.get(Product_name.size()-position-1)+"月  "+Initial_capital.get(Product_name.size()-position-1)+"万");//拿到对应的产品名
        // The checkbox and text colour follow the shared map, so recycled row views show the
        // correct state when rebound.
        holder.mview2.setChecked(getIsSelected().get(Product_name.size()-position-1));
        if (getIsSelected().get(Product_name.size()-position-1)) {
			holder.mview.setTextColor(convertView.getResources().getColor(R.color.Tomato));
		}else if(!getIsSelected().get(Product_name.size()-position-1)){
			holder.mview.setTextColor(0x4F4F4F4F);
		}
        
       return convertView;
	}




	//对外提供的获取所有checkbox选中状态的接口
  public static HashMap<Integer, Boolean> getIsSelected() {
      return isSelected;
  }
  
  public static void setIsSelected(HashMap<Integer, Boolean> isSelected) {
      MyAdapter.isSelected = isSelected;
  }
}
