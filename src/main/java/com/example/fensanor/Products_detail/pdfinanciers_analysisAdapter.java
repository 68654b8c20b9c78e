/*
 * Shows the financier credit analysis list, one row per entry of pdfinanciers_analysisname. Each
 * row has a name, its content, a description, a details label and the details content. The three
 * content lists are shown as given unless an entry is empty, in which case the row shows 未披露
 * instead; the two label arrays are shown as they are. Each row view is disabled after binding.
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

public class pdfinanciers_analysisAdapter extends BaseAdapter{
//	融资人信用分析提示
	private String[] pdfinanciers_analysisname;
	//	每项内容名称
	private ArrayList<String> pdfinanciers_analysisnamecontent;
	//	每项详情名称
	private String[] pdfinanciers_analysisdetails;
	//	详情每项内容
	private ArrayList<String> pdfinanciers_analysisdescribe;
	//	详情项目内容
	private ArrayList<String> pdfinanciers_analysisdetailscontent;
	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * The description list comes before the details array in this parameter list, the reverse of
	 * the field order, so callers must pass them in this order. All four collections must be at
	 * least as long as the name array, which sets the count.
	 */
	public pdfinanciers_analysisAdapter(String[] pdfinanciers_analysisname,ArrayList<String> pdfinanciers_analysisnamecontent,
			 ArrayList<String> pdfinanciers_analysisdescribe,String[] pdfinanciers_analysisdetails,ArrayList<String> pdfinanciers_analysisdetailscontent,Context context){
		this.pdfinanciers_analysisname =pdfinanciers_analysisname;
		this.pdfinanciers_analysisnamecontent =pdfinanciers_analysisnamecontent;
		this.pdfinanciers_analysisdetails =pdfinanciers_analysisdetails;
		this.pdfinanciers_analysisdescribe =pdfinanciers_analysisdescribe;
		this.pdfinanciers_analysisdetailscontent =pdfinanciers_analysisdetailscontent;
		this.context =context;
		inflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return pdfinanciers_analysisname.length;
	}

	@Override
	public Object getItem(int position) {
		return pdfinanciers_analysisname[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		hpViewHolder  holder =null;
		if (vi==null) {
			vi =inflater.inflate(R.layout.pdfinanciers_analysis, null);
			holder =new hpViewHolder();
			holder.pdfinanciers_analysisname =(TextView) vi.findViewById(R.id.pdfinanciers_analysisname);
			holder.pdfinanciers_analysisnamecontent =(TextView) vi.findViewById(R.id.pdfinanciers_analysisnamecontent);
			holder.pdfinanciers_analysisdescribe =(TextView) vi.findViewById(R.id.pdfinanciers_analysisdescribe);
			holder.pdfinanciers_analysisdetailsTv =(TextView) vi.findViewById(R.id.pdfinanciers_analysisdetailsTv);
			holder.pdfinanciers_analysisdetailscontent =(TextView) vi.findViewById(R.id.pdfinanciers_analysisdetailscontent);
			vi.setTag(holder);
		}else {
			holder =(hpViewHolder) vi.getTag();
		}
		holder.pdfinanciers_analysisname.setText(pdfinanciers_analysisname[position]);
		// equals is called on the entry itself, so each entry in the content lists must be
		// non-null. For example, "" shows 未披露, while "A" is shown as is.
		if (pdfinanciers_analysisnamecontent.get(position).equals("")) {
			holder.pdfinanciers_analysisnamecontent.setText("未披露");
		}else {
			holder.pdfinanciers_analysisnamecontent.setText(pdfinanciers_analysisnamecontent.get(position));
		}
		// The description follows the same empty rule on its own list.
		if (pdfinanciers_analysisdescribe.get(position).equals("")) {
			holder.pdfinanciers_analysisdescribe.setText("未披露");
		}else {
			holder.pdfinanciers_analysisdescribe.setText(pdfinanciers_analysisdescribe.get(position));			
		}
		// The details label is shown without the empty check.
		holder.pdfinanciers_analysisdetailsTv.setText(pdfinanciers_analysisdetails[position]);
		// So does the details content.
		if (pdfinanciers_analysisdetailscontent.get(position).equals("")) {
			holder.pdfinanciers_analysisdetailscontent.setText("未披露");
		}else {
			holder.pdfinanciers_analysisdetailscontent.setText(pdfinanciers_analysisdetailscontent.get(position));
		}
		// The row view is disabled on each bind, for new and recycled views alike.
		vi.setEnabled(false);
		return vi;
	}

}
