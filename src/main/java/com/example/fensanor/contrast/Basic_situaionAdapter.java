/*
 * Backs a list in which each row pairs a title with one or two value columns, choosing the columns
 * by the item mode given to the constructor. The row count and getItem come from the title array,
 * and getView reads the two value lists by the same position. Row views are reused through a
 * holder stored in each view's tag, so findViewById runs only when a row is first inflated. Empty
 * values show as "--".
 */
package com.example.fensanor.contrast;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.cishi.R;

import java.util.ArrayList;

public class Basic_situaionAdapter extends BaseAdapter {
	private String[] product_Nameitetitle;
	private ArrayList<String> product_Nameitemone;
	private ArrayList<String> product_Nameitemtwo;
	private Context context=null;
	private LayoutInflater inflater=null;
	private int item;
	

	/**
	 * item selects the columns: 0 for both, 1 for the second only, any other value for the first
	 * only.
	 */
	public Basic_situaionAdapter(int item,String[] product_Nameitetitle,ArrayList<String> product_Nameitemone,ArrayList<String> product_Nameitemtwo,Context context) {
		this.product_Nameitetitle=product_Nameitetitle;
		this.product_Nameitemone=product_Nameitemone;
		this.product_Nameitemtwo=product_Nameitemtwo;
		this.item=item;
		this.context=context;
		inflater=LayoutInflater.from(context);
		
		
	}

	@Override
	public int getCount() {
		// Each value list read in the current mode needs at least as many entries as there are
		// titles, or get(position) throws.
		return  product_Nameitetitle.length;
	}

	@Override
	public Object getItem(int position) {
		return product_Nameitetitle[position];
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row index, so it carries no meaning beyond the current order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		  ViewCCitemHoder hoder=null;
		  
		  // No recycled view means inflating the layout and caching its three TextViews in a new
		  // holder on the tag.
		  if (convertView==null) {
			  hoder=new ViewCCitemHoder();
			convertView=inflater.inflate(R.layout.compare_coumnlvitem, null);
			hoder.mview=(TextView) convertView.findViewById(R.id.compare_coumnlvitemholder);
			hoder.mview1=(TextView) convertView.findViewById(R.id.compare_coumnlvitemtvone);
			hoder.mview2=(TextView) convertView.findViewById(R.id.compare_coumnlvitemtvtwo);
			convertView.setTag(hoder);
			
		}else {
			// A recycled view already carries its holder, so the lookups are skipped.
			hoder=(ViewCCitemHoder) convertView.getTag();
		}
		  Log.i(" product_Nameitemone.get(position)+", product_Nameitemone.size()+"");
			hoder.mview.setText(product_Nameitetitle[position]);
		  // item 0 shows both columns, 1 only the second, anything else only the first
		  switch (item){
			case 0:
				 // Entries must be non-null, since equals is called on them; "" becomes "--",
				 // while "5" is shown as "5".
				 if (product_Nameitemone.get(position).equals("")) {
					hoder.mview1.setText("--");
				} else {
					hoder.mview1.setText(product_Nameitemone.get(position));
				}
							
				 if (product_Nameitemtwo.get(position).equals("")) {
						hoder.mview2.setText("--");
					} else {
						hoder.mview2.setText(product_Nameitemtwo.get(position));
					}
				break;
			case 1:
				 // The first column is hidden with GONE, so the second column takes its space
				 // instead of leaving a gap.
				 hoder.mview1.setVisibility(View.GONE);
				if (product_Nameitemtwo.get(position).equals("")) {
					hoder.mview2.setText("--");
				} else {
					hoder.mview2.setText(product_Nameitemtwo.get(position));
				}
				break;
			default:
	             
                 if (product_Nameitemone.get(position).equals("")) {
					hoder.mview1.setText("--");
				} else {
					hoder.mview1.setText(product_Nameitemone.get(position));
				}
                 // The second column is hidden with GONE in this mode.
                 hoder.mview2.setVisibility(View.GONE);
				break;
			}

		return convertView;
	}

}
