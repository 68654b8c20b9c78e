/*
 * Supplies rows whose count and items come from the company-name list. Each row is the
 * compare_columnitem layout, inflated once per row view and handed back unchanged when the list
 * reuses it.
 */
package com.example.fensanor.contrast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.cishi.R;

import java.util.ArrayList;

public class CompareAdapter extends BaseAdapter{
    private ArrayList<String>  company_name;
    private ArrayList<String>  Product_name;
    private Context context=null;
    private LayoutInflater inflater=null;
	public CompareAdapter(
			ArrayList<String> Product_name,ArrayList<String>  company_name,
			Context context) {
		this.company_name=company_name;
		this.Product_name=Product_name;
this.context=context;
		inflater=LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Only the company list sets the count, so the product list can have any length without
		// changing the rows.
		return company_name.size();
	}

	@Override
	public Object getItem(int position) {
		return company_name.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A view passed back by the list is returned as is, so this layout is inflated only when
		// there is no view to reuse.
		if (convertView==null) {
			convertView=inflater.inflate(R.layout.compare_columnitem, null);
		}
		return convertView;
	}
	

}
