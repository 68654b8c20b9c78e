/*
 * Shows a fixed list of investment-field labels in the ListView of R.layout.title_list. An
 * anonymous BaseAdapter reports one row per label and, for each position, inflates a fresh
 * all_product_item row whose text is the label at that index.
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
 * 投资领域Fragment类
 * */
public class Investment_fieldFragment extends Fragment {
	private ListView Investment_field_list;
	private final String[] Investment_field_strs = { "全部", "房地产", "基础设施", "金融", "工商企业",
			"交通运输", "工矿企业", "其它" };
	private BaseAdapter baseAdapter;
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mView = inflater.inflate(R.layout.title_list, container, false);
		Investment_field_list = (ListView) mView.findViewById(R.id.title_lv);
		// getView inflates a new row on every call and ignores convertView; getItem and getItemId
		// both return the position itself, so a click handler gets an index rather than the label.
		baseAdapter = new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup arg2) {
				View view;
				LayoutInflater inflater = getActivity().getLayoutInflater();
				view = inflater.inflate(R.layout.all_product_item, null, false);
				TextView all_itemtv = (TextView) view
						.findViewById(R.id.all_itemtv);
				all_itemtv.setText(Investment_field_strs[position]);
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
				return Investment_field_strs.length;
			}
		};
		Investment_field_list.setAdapter(baseAdapter);

		return mView;
	}

}
