/*
 * Fills a ListView with rows that pair a label from a fixed name array with a RatingBar value read
 * from a parallel list of numeric strings. getView inflates a row only when no recycled view is
 * offered and keeps the row's two views in a holder stored as the view's tag. Each later bind
 * reads that holder and writes the label and rating for the new position.
 */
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
 * One row per entry of the name array, with the content at the same position as its star count,
 * e.g. "4" fills four stars.
 */
public class products_detailratingAdapter extends BaseAdapter {
	/**
	 * Created once in the constructor from the given context and reused by every getView call.
	 */
	private LayoutInflater inflater = null;
	private String[] products_detailratingbarname;
	private ArrayList<String> products_detailratingbarcontent;
	private Context context;

	public products_detailratingAdapter(String[] products_detailratingbarname,
			ArrayList<String> products_detailratingbarcontent, Context context) {
		this.products_detailratingbarname = products_detailratingbarname;
		this.products_detailratingbarcontent = products_detailratingbarcontent;
		this.context = context;
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {
		// The row count comes only from the name array, so the content list must hold at least as
		// many entries or get(position) throws IndexOutOfBoundsException.
		return products_detailratingbarname.length;

	}

	@Override
	public Object getItem(int position) {
		return products_detailratingbarname[position];

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		hpViewHolder holder = null;

		// A null convertView means no row is being recycled; the holder is set as the tag so reuse
		// skips the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.products_detailratingitem,
					null);
			holder = new hpViewHolder();
			holder.products_detailratingbarname = (TextView) convertView
					.findViewById(R.id.products_detailratingbarTv);
			holder.products_detailratingbarcontent = (RatingBar) convertView
					.findViewById(R.id.products_detailratingbaritem);

			convertView.setTag(holder);
		} else {
			holder = (hpViewHolder) convertView.getTag();
		}
		holder.products_detailratingbarname
				.setText(products_detailratingbarname[position]);
		// parseFloat throws NumberFormatException for non-numeric text and NullPointerException
		// for a null entry.
		holder.products_detailratingbarcontent.setRating(Float
				.parseFloat(products_detailratingbarcontent.get(position)));
		// Runs on every bind, so a recycled row ends up disabled just like a newly inflated one.
		convertView.setEnabled(false);
		return convertView;
	}

}
