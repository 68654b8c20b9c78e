/*
 * Binds the product feature list: each row shows a name from products_detaillvname and the string
 * at the same index of products_detaillvcontent. The count comes from the name array, so the
 * content list must be at least as long; the activity passes five names and five empty strings.
 */
package com.example.fensanor.Products_detail;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fensanor.Homepage.hpViewHolder;
import com.example.cishi.R;

import java.util.ArrayList;

public class products_detaillvAdapter extends BaseAdapter{
//	名称
	private String[] products_detaillvname;
	//	内容
	private ArrayList<String> products_detaillvcontent;
	private Context context; 
	private LayoutInflater inflater = null;
	public products_detaillvAdapter(String[]  products_detaillvname,ArrayList<String> products_detaillvcontent,Context context){
		this.products_detaillvname =products_detaillvname;
		this.products_detaillvcontent =products_detaillvcontent;
		this.context =context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return products_detaillvname.length;
	}

	@Override
	public Object getItem(int position) {
		return products_detaillvname[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		
		hpViewHolder holder = null;
		if (vi == null) {
			// Views are looked up only for newly inflated rows; recycled rows get them from the
			// holder tag.
			vi = inflater.inflate(R.layout.products_detaillistitem, null);
			holder = new hpViewHolder();
			holder.products_detaillvname = (TextView) vi.findViewById(R.id.products_detaillvnameTv);
			holder.products_detaillvcontent = (TextView) vi.findViewById(R.id.products_detaillvcontentTv);
			vi.setTag(holder);
		} else {
			holder = (hpViewHolder) vi.getTag();			
		}
		// Logs both sizes on every bind; the activity's lists give "5   #11111" with "5".
		Log.i(products_detaillvname.length+"   #11111", ""+products_detaillvcontent.size());
		holder.products_detaillvname.setText(products_detaillvname[position]);
		holder.products_detaillvcontent.setText(products_detaillvcontent.get(position));
		// Disabled after binding, like the rows of the other detail lists.
		vi.setEnabled(false);
		return vi;
	}

}
