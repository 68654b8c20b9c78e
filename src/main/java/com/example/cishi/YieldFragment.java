/*
 * Shows a fixed list of yield labels in the ListView of R.layout.title_list. An anonymous
 * BaseAdapter reports one row per label and, for each position, inflates a new all_product_item
 * row and sets its text to the label at that index.
 */
package com.example.cishi;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 所有产品的Fragment
 * **/
public class YieldFragment extends Fragment {

	private ListView yield_list;
	/**
	 * Index 0 is the "全部" (all) entry, and indexes 1 to 3 are the thresholds in rising order.
	 */
	private final String[] yield_strs = { "全部", "大于8%", "大于9%", "大于12%" };
	private BaseAdapter baseAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.title_list, container, false);
		yield_list = (ListView) mView.findViewById(R.id.title_lv);
		// A row is inflated fresh on every getView call, and getItem returns the position, not the
		// label.
		baseAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				View view;
				LayoutInflater inflater = getActivity().getLayoutInflater();
				view = inflater.inflate(R.layout.all_product_item, null, false);
				TextView all_itemtv = (TextView) view
						.findViewById(R.id.all_itemtv);
				all_itemtv.setText(yield_strs[position]);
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
				return yield_strs.length;
			}
		};
		yield_list.setAdapter(baseAdapter);

		return mView;
	}

}
