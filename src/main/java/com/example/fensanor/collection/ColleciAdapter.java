/*
 * Fills the collection list with rows that show a product name, a one-to-five star rating derived
 * from a fractional security_rating string, and a checkbox that is visible only in edit mode. The
 * checked state of each row lives in a static map keyed by position, which each new adapter
 * replaces and fills entirely with true or entirely with false, depending on allSelected. getView
 * reads that map on every bind, so changes made through getIsSelected1 appear the next time the
 * list redraws.
 */
package com.example.fensanor.collection;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fensanor.Homepage.hpViewHolder;
import com.example.cishi.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Collection rows show a product name and a star rating derived from security_rating. The checkbox
 * is shown only when editMode is true.
 */
public class ColleciAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<String> product_name = new ArrayList<String>();
	private ArrayList<String> security_rating = new ArrayList<String>();
	private Context context;
	private boolean editMode;
	private boolean allSelected;
	private  ListView listview;
	// 用来控制CheckBox的选中状况
	private static HashMap<Integer, Boolean> isSelected1;
	/**
	 * Because the selection map is static, building a new adapter discards the previous adapter's
	 * selections for every holder of getIsSelected1.
	 */
	public ColleciAdapter(Boolean allSelected, boolean editMode,
			ArrayList<String> product_name,
			ArrayList<String> security_rating, Context context) {
		this.product_name = product_name;
		this.security_rating = security_rating;
		this.context = context;
		this.editMode = editMode;
		mInflater = LayoutInflater.from(context);
		isSelected1 = new HashMap<Integer, Boolean>();
		this.allSelected = allSelected;
		// 初始化数据
		if (allSelected) {
			initDateAllSelected();
		} else {
			initDate();
		}

	}

	/**
	 * Puts keys 0 through product_name.size()-1, all set to false; an empty name list leaves the
	 * map empty.
	 */
	private void initDate() {

		for (int i = 0; i < product_name.size(); i++) {

			Log.i("1111111111","1111111");
			getIsSelected1().put(i, false);

		}
	}
	private void initDateAllSelected() {
		
		for (int i = 0; i < product_name.size(); i++) {
			
			Log.i("1111111111","2222");
			getIsSelected1().put(i, true);
			
		}
	}
	
	@Override
	public int getCount() {
		// security_rating must be at least this long, since getView reads it at the same position.
		return product_name.size();
	}

	@Override
	public Object getItem(int position) {
		return product_name.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		hpViewHolder holder = null;
		if (convertView == null) {
			Log.i("product_name1", product_name + "");
			convertView = mInflater.inflate(R.layout.collectionitem, parent,
					false);
			holder = new hpViewHolder();
			holder.companynameTV = (TextView) convertView
					.findViewById(R.id.cli_Product_nameTv);
			holder.hpcommission_ratingbar = (RatingBar) convertView
					.findViewById(R.id.clicommission_ratingbar);
			holder.coitimage = (CheckBox) convertView.findViewById(R.id.coitimage);
			convertView.setTag(holder);
		} else {
			holder = (hpViewHolder) convertView.getTag();
		}
		
		Log.i("clickeDitor11111111", editMode+"");
		if (editMode == true) {
			Log.i("clickeDitor11111111","clickeDitor+");
			holder.coitimage.setVisibility(CheckBox.VISIBLE);
		} else {
			Log.i("clickeDitor11111111","clickeDitordssssssss222+");
			holder.coitimage.setVisibility(CheckBox.GONE);
		}
		holder.companynameTV.setText(product_name.get(position));
		// The checkbox state is taken from the map rather than kept on the recycled view. The map
		// starts as select-all left it (see the constructor) and then follows the user's taps.
		holder.coitimage.setChecked(getIsSelected1().get(position));
		
		// Rating bands: [0, 0.1) gives 1 star, [0.1, 0.325) gives 2, [0.325, 0.675) gives 3,
		// [0.675, 0.9) gives 4, and [0.9, 1.0] gives 5, so "0.5" gives 3 stars. A value outside 0
		// to 1 matches no branch and leaves the bar's previous rating in place. Non-numeric text
		// throws NumberFormatException.
		if (0.0 <= Double.parseDouble(security_rating.get(position))
				&& Double.parseDouble(security_rating.get(position)) < 0.1) {
			holder.hpcommission_ratingbar.setRating(1);
		} else if (0.1 <= Double.parseDouble(security_rating.get(position))
				&& Double.parseDouble(security_rating.get(position)) < 0.325) {
			holder.hpcommission_ratingbar.setRating(2);
		} else if (0.325 <= Double.parseDouble(security_rating.get(position))
				&& Double.parseDouble(security_rating.get(position)) < 0.675) {
			holder.hpcommission_ratingbar.setRating(3);
		} else if (0.675 <= Double.parseDouble(security_rating.get(position))
				&& Double.parseDouble(security_rating.get(position)) < 0.9) {
			holder.hpcommission_ratingbar.setRating(4);
		} else if (0.9 <= Double.parseDouble(security_rating.get(position))
				&& Double.parseDouble(security_rating.get(position)) <= 1.0) {
			holder.hpcommission_ratingbar.setRating(5);
		}
		return convertView;
	}

	public static HashMap<Integer, Boolean> getIsSelected1() {
		return isSelected1;

	}

	/**
	 * Replaces the static map, so the change reaches every adapter instance and the static getter.
	 */
	public void setIsSelected1(HashMap<Integer, Boolean> isSelected1) {
		ColleciAdapter.isSelected1 = isSelected1;
	}
	 /**
	  * Only stores the list view reference.
	  */
	 public void setListView( ListView  listView){
		 listview=listView;
	 }


}
