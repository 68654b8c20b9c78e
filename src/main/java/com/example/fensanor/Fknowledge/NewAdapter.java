/*
 * Binds three parallel string lists, title, topic and time, into newlistviewitem rows for an
 * AdapterView. The constructor keeps the caller's lists rather than copying them, so later changes
 * show after notifyDataSetChanged, and the row count follows the title list. Rows are reused
 * through a NewsHolder stored in each row view's tag.
 */
package com.example.fensanor.Fknowledge;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cishi.R;

import java.util.ArrayList;

/**
 * 信用资讯适配器
 * 
 */
public class NewAdapter extends BaseAdapter {
	/**
	 * The constructor replaces these with its arguments; the empty lists are only field defaults.
	 */
	private ArrayList<String> newstitle = new ArrayList<String>(); 
	private ArrayList<String> newstopic = new ArrayList<String>(); 
	private ArrayList<String> newstime = new ArrayList<String>(); 
	
	private LayoutInflater inflater = null;
	private Context context;
	

	public NewAdapter(ArrayList<String> newstitle,ArrayList<String> newstopic,ArrayList<String> newstime,
			Context context) {
		this.newstitle = newstitle;
		this.newstopic = newstopic;
		this.newstime = newstime;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Topic and time must hold at least as many entries as titles, or getView fails on
		// get(position).
		return newstitle.size();
	}

	@Override
	public Object getItem(int position) {
		return newstitle.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NewsHolder holder;
		// A new row is inflated and its three TextViews are looked up once; a recycled row returns
		// them from its tag, so findViewById is skipped.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.newlistviewitem, null);
			holder = new NewsHolder();
				holder.newstitletxt = (TextView) convertView
						.findViewById(R.id.newstitletxt);
				holder.newstopictxt = (TextView) convertView
						.findViewById(R.id.newstopictxt);
				holder.newstimetxt = (TextView) convertView
						.findViewById(R.id.newstimetxt);
			convertView.setTag(holder);
		} else {
			holder = (NewsHolder) convertView.getTag();
		}
		
	Log.i("newAdapter00",newstitle.size() + "");
		holder.newstitletxt.setText(newstitle.get(position));
		holder.newstopictxt.setText(newstopic.get(position));
		holder.newstimetxt.setText(newstime.get(position));
		return convertView;
	}
}
