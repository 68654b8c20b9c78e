/*
 * Binds the product summary list, where each row shows two label and value pairs side by side; the
 * activity passes blank values, so only the labels show text.
 */
package com.example.fensanor.Products_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fensanor.Homepage.hpViewHolder;
import com.example.cishi.R;

import java.util.ArrayList;

/**
 * Summary rows, each with a left and a right label and their contents. The count comes from the
 * left label array, so the right array and both content lists must be at least as long; the
 * activity passes three of each.
 */
public class products_detailAdapter extends BaseAdapter {
//	产品概要左边各项名称
	private String[] produrts_ItemLeftone;
	//	产品内容
	private ArrayList<String> produrts_ItemLefttwo;
//	产品概要右边各项名称
	private String[] produrts_ItemRightone;
	//	内容
	private ArrayList<String> produrts_ItemRighttwo;
//	上下文对象
	private Context context; 
	//	布局加载
	private LayoutInflater inflater = null;
	public products_detailAdapter(String[] produrts_itemLeftone,ArrayList<String> produrts_itemLefttwo,String[] produrts_itemRightone,
			ArrayList<String> produrts_itemRighttwo,Context context){
		
		this.produrts_ItemLeftone =produrts_itemLeftone;
		this.produrts_ItemLefttwo =produrts_itemLefttwo;
		this.produrts_ItemRightone =produrts_itemRightone;
		this.produrts_ItemRighttwo =produrts_itemRighttwo;
		this.context =context;
		// The inflater is built once from the given context and reused for every row.
		inflater = LayoutInflater.from(context);
		
	}
	@Override
	public int getCount() {
		return produrts_ItemLeftone.length;
	}

	@Override
	public Object getItem(int position) {
		return produrts_ItemLeftone[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		hpViewHolder holder = null;
		if (vi == null) {
			// Inflated once per new row; the holder stored as the tag lets a recycled view reuse
			// its four text views without further lookups.
			vi = inflater.inflate(R.layout.products_listviewly, null);
			holder = new hpViewHolder();
			holder.produrts_itemLeftone = (TextView) vi.findViewById(R.id.produrts_itemLeftoneTv);
			holder.produrts_itemLefttwo = (TextView)  vi.findViewById(R.id.produrts_itemLefttwoTv);
			holder.produrts_itemRightone = (TextView) vi.findViewById(R.id.produrts_itemRightoneTv);
			holder.produrts_itemRighttwo = (TextView) vi.findViewById(R.id.produrts_itemRighttwoTv);
			vi.setTag(holder);
		} else {
			holder = (hpViewHolder) vi.getTag();
		}
		// All four texts are set on every call, so a recycled row shows only the values for this
		// position; for example, position 2 reads element 2 of each array and each list.
		holder.produrts_itemLeftone.setText(produrts_ItemLeftone[position]);
		holder.produrts_itemLefttwo.setText(produrts_ItemLefttwo.get(position));
		holder.produrts_itemRightone.setText(produrts_ItemRightone[position]);
		holder.produrts_itemRighttwo.setText(produrts_ItemRighttwo.get(position));
		// The row is disabled after binding, on new and recycled views alike.
		vi.setEnabled(false);
		return vi;
	}

}
