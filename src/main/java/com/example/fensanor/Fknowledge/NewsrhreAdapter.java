/*
 * Binds the title, topic and time lists into newlistviewitem rows the same way NewAdapter does,
 * but caches the views in an hpViewHolder. It keeps the lists passed in, so Fragment_1's appends
 * and clears show after notifyDataSetChanged, and the title list sets the row count.
 */
package com.example.fensanor.Fknowledge;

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
 * 信用资讯适配器
 * 
 */
public class NewsrhreAdapter extends BaseAdapter {
	private ArrayList<String> newstitle = new ArrayList<String>(); 
	private ArrayList<String> newstopic = new ArrayList<String>(); 
	private ArrayList<String> newstime = new ArrayList<String>(); 
	
	private LayoutInflater inflater = null;
	private Context context;
	

	public NewsrhreAdapter(ArrayList<String> newstitle,ArrayList<String> newstopic,ArrayList<String> newstime,
			Context context) {
		// Stored by reference; topic and time must be at least as long as titles, because getView
		// reads all three at each position.
		this.newstitle = newstitle;
		this.newstopic = newstopic;
		this.newstime = newstime;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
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
		hpViewHolder holder;
		// A row view is inflated once and its TextViews are cached in its tag; recycled rows read
		// them back instead of looking them up again.
		if (convertView == null) {
			convertView = inflater
					.inflate(R.layout.newlistviewitem, null);
			holder = new hpViewHolder();	
			holder.newsrhretitletxt = (TextView) convertView.findViewById(R.id.newstitletxt);
			holder.newsrhretopictxt = (TextView) convertView.findViewById(R.id.newstopictxt);
			holder.newsrhretimetxt = (TextView) convertView.findViewById(R.id.newstimetxt);
			convertView.setTag(holder);
		} else {
			holder = (hpViewHolder) convertView.getTag();
		}
		holder.newsrhretitletxt.setText(newstitle.get(position));
		holder.newsrhretopictxt.setText(newstopic.get(position));
		holder.newsrhretimetxt.setText(newstime.get(position));
		return convertView;
	}
}
