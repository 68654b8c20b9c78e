package com.example.fensanor.Products_detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fensanor.Homepage.hpViewHolder;
import com.example.cishi.R;

import java.util.ArrayList;

/**
 * Product situation rows, each paired with a rating label at the same position. The count comes
 * from Product_situationname, so the content lists and the rating name array must be at least as
 * long; the activity passes three of each. A rating content is a star count, e.g. "4".
 */
public class products_detaillvthreeAdapter extends BaseAdapter{
//	产品情况名称
	private String[] Product_situationname;
	//	产品情况内容
	private ArrayList<String> Product_situationcontent;
//	评星级每一项名称
	private String[] products_detailratingbarname;
	//	评星级每一项内容
	private ArrayList<String> products_detailratingbarcontent;
	private Context context; 
	private LayoutInflater inflater = null;
	public products_detaillvthreeAdapter(String[] Product_situationname,ArrayList<String> Product_situationcontent,
			String[] products_detailratingbarname,ArrayList<String> products_detailratingbarcontent,Context context){
		this.Product_situationname =Product_situationname;
		this.Product_situationcontent =Product_situationcontent;
		this.products_detailratingbarname =products_detailratingbarname;
		this.products_detailratingbarcontent =products_detailratingbarcontent;
		this.context =context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		return Product_situationname.length;
	}

	@Override
	public Object getItem(int position) {
		return Product_situationname[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View vi, ViewGroup parent) {
		hpViewHolder holder = null;
		if (vi == null) {
			vi = inflater.inflate(R.layout.products_detaillvthree, null);
			holder = new hpViewHolder();
			// Rows are disabled only when first inflated. A recycled view always comes from this
			// path, so it already carries the disabled state.
			vi.setEnabled(false);
			holder.Product_situationname = (TextView) vi.findViewById(R.id.Product_situationname);
			holder.Product_situationcontent = (TextView) vi.findViewById(R.id.Product_situationcontent);
			holder.products_detailratingbarname = (TextView) vi.findViewById(R.id.products_detailratingbarTv);	
			holder.products_detailratingbarcontent = (RatingBar) vi.findViewById(R.id.products_detailratingbaritem);
			vi.setTag(holder);
		} else {
			holder = (hpViewHolder) vi.getTag();
		}
		// Labels, content and stars are all bound, so a recycled row keeps nothing of its last use.
		holder.Product_situationname.setText(Product_situationname[position]);
		holder.Product_situationcontent.setText(Product_situationcontent.get(position));
		holder.products_detailratingbarname.setText(products_detailratingbarname[position]);
		holder.products_detailratingbarcontent.setRating(Float.parseFloat(products_detailratingbarcontent.get(position)));
		return vi;
	}

}
