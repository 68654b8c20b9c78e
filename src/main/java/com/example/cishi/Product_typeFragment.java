/*
 * Shows a fixed list of product-type labels in the ListView of R.layout.title_list. An anonymous
 * BaseAdapter reports one row per label and, for each position, inflates a new all_product_item
 * row and sets its text to the label at that index.
 */
package com.example.cishi;

import android.app.Fragment;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 所有产品的Fragment
 * **/
public class Product_typeFragment extends Fragment {

	private ListView product_type_list;
	private final String[] product_type_strs = { "全部", "权益类", "股权类", "组合类",
			 "其它" };
	private BaseAdapter baseAdapter;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.title_list, container, false);
		product_type_list = (ListView) mView.findViewById(R.id.title_lv);
		// getItem and getItemId return the position, not the label; a row is inflated anew for
		// every call, with convertView unused.
		baseAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				View view;
				LayoutInflater inflater = getActivity().getLayoutInflater();
				view = inflater.inflate(R.layout.all_product_item, null, false);
				TextView all_itemtv = (TextView) view
						.findViewById(R.id.all_itemtv);
				all_itemtv.setText(product_type_strs[position]);
				// Logs a fixed marker each time a row is built, so it repeats for every row
				// scrolled into view.
				Log.i("sssssssssss-----------", "--------------------");
				return view;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return position;
			}

			@Override
			public int getCount() {
				return product_type_strs.length;
			}
		};
		product_type_list.setAdapter(baseAdapter);

		return mView;
	}

}
