/*
 * Shows a fixed list of sale-status labels in the ListView of R.layout.title_list. An anonymous
 * BaseAdapter inflates a new all_product_item row for each position and sets its text to the label
 * at that index.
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
public class RecentFragment extends Fragment {

	private ListView recent_list;
	private final String[] recent_strs = { "近期发布",  "停售", "预售",
			"在售" };
	private BaseAdapter baseAdapter;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.title_list, container, false);
		recent_list = (ListView) mView.findViewById(R.id.title_lv);
		// getItem and getItemId return the position rather than the label.
		baseAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				View view;
				LayoutInflater inflater = getActivity().getLayoutInflater();
				view = inflater.inflate(R.layout.all_product_item, null, false);
				TextView all_itemtv = (TextView) view
						.findViewById(R.id.all_itemtv);
				all_itemtv.setText(recent_strs[position]);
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
				// The count is a literal 4, equal to recent_strs.length; it has to change together
				// with the array, or getView will read past its end.
				return 4;
			}
		};
		recent_list.setAdapter(baseAdapter);

		return mView;
	}

}
