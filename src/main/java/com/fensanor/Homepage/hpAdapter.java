/*
 * Binds six parallel lists of product data to the rows of a list, one row per index. getCount
 * comes from companyname alone, and getView reads the same index from every list, so each list
 * must be at least that long. Each row gets its text, a 1 to 5 star rating derived from the
 * commission rate, and a booking button. The button's dialog either places a phone call or opens
 * the online booking screen with the row's product id and name.
 */
package com.fensanor.Homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.fensanor.customer_information.customer_informationAvtivity;
import com.example.cishi.R;

import java.util.ArrayList;

public class hpAdapter extends BaseAdapter{

	private LayoutInflater inflater = null;
	
	
	private Context context;
	
	
	private ArrayList<String> companyname;//信托公司名称
	private ArrayList<String> earnings;//收益区间
	private ArrayList<String> timeLimit;//期限
	private ArrayList<String> productRate;//佣金率
	private ArrayList<String> review;//点评
	private ArrayList<String> productId;
	
	
	public hpAdapter(ArrayList<String> companyname,ArrayList<String> earnings,
			ArrayList<String> timeLimit,ArrayList<String> productRate,
			ArrayList<String> review ,ArrayList<String> productId ,
			Context context) {
		this.companyname=companyname;
		this.earnings=earnings;
		this.timeLimit=timeLimit;
		this.productRate=productRate;
		this.review=review;
		this.productId=productId;
		this.context=context;
			
		inflater = LayoutInflater.from(context);
	}

	public int getCount() {
		// Only companyname sets the row count. A shorter earnings, timeLimit, productRate, review
		// or productId list makes getView throw IndexOutOfBoundsException.
		return companyname.size();
	}

	public Object getItem(int position) {
		return companyname.get(position);
		
	}

	public long getItemId(int position) {
		return position;
	}
	@SuppressLint("ResourceAsColor")
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		hpViewHolder holder = null;
		// Views are inflated only when the list has none to recycle. The holder is stored as the
		// tag, so later binds skip the findViewById lookups.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hplistitem, null);
			convertView.setBackgroundColor(Color.argb(250, 255, 255, 255));
			holder = new hpViewHolder();
			holder.companynameTV = (TextView) convertView.findViewById(R.id.hpcompanynameTV);
			holder.earningsTv=(TextView) convertView.findViewById(R.id.hpearningsTV);
			holder.hpcommission_ratingbar = (RatingBar) convertView.findViewById(R.id.hpcommission_ratingbar);
			holder.pdetailTime_limit=(TextView) convertView.findViewById(R.id.hptime);
			
			holder.reviewTv=(TextView) convertView.findViewById(R.id.hpreviewTv);
			
			holder.reservation_Btn = (Button) convertView.findViewById(R.id.reservation_btn);
			
			convertView.setTag(holder);
		} else {
			holder = (hpViewHolder) convertView.getTag();
		}

		// 分别设置背景

		if (position % 2 == 0) {
			// Even rows are painted opaque white. Odd rows keep their current background drawable
			// with its alpha lowered to 100 of 255: position 3 gives 3 % 2 = 1 and a translucent
			// row.
			convertView.setBackgroundColor(Color.WHITE);

		} else {
			convertView.getBackground().setAlpha(100);
		}
		
		
		// The listener is set on every bind, not only at inflation, so a recycled row's button
		// uses this call's position rather than the one it was first built for.
		holder.reservation_Btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(companyname.get(position));
				final String[] items = {"电话预约","在线预约咨询","取消"};
				builder.setItems(items, new DialogInterface.OnClickListener() { 
				        public void onClick(DialogInterface dialog, int which) { 
				        	// which is the index into items: 0 calls, 1 opens the online form,
				        	// and 2 does nothing, so the dialog just closes.
				        	if(which==0){
								// ACTION_CALL places the call directly instead of opening the
								// dialer, and it needs the CALL_PHONE permission.
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_CALL);
								intent.setData(Uri.parse("tel:4000000000"));
								context.startActivity(intent);
				        	}else if(which==1)
				        	{
				        		// Opens customer_informationAvtivity with the row's productId and
				        		// companyname passed as the extras productId and productname.
				        		Intent mIntent = new Intent(context,customer_informationAvtivity.class);
								
								Log.i("productId.get(position) ",productId.get(position));
								
								Log.i("companyname.get(position) ",companyname.get(position));
								mIntent.putExtra("productId",productId.get(position));
								mIntent.putExtra("productname",companyname.get(position));
								
								// The cast below needs the adapter's context to be an Activity.
								// overridePendingTransition is called right after startActivity so
								// the slide animation applies to this launch.
								context.startActivity(mIntent);
								((Activity) context).overridePendingTransition(
										R.anim.in_from_right, R.anim.out_to_left);
				        	}
				        	
				        }
				});
				builder.show();
				
			}
		
			
		});
		
		
		

		holder.companynameTV.setText(companyname.get(position));
		
		holder.earningsTv.setText(earnings.get(position));
		
		holder.pdetailTime_limit.setText(timeLimit.get(position));
		
		// Maps the rate to stars by band: [0, 0.1) gives 1, [0.1, 0.325) gives 2, [0.325, 0.675)
		// gives 3, [0.675, 0.9) gives 4 and [0.9, 1] gives 5, so 0.5 shows 3 stars. A value below
		// 0 or above 1 matches no branch, and the bar keeps what it showed before. Text that is
		// not a number throws NumberFormatException.
		if(0<=Double.parseDouble(productRate.get(position)) && Double.parseDouble(productRate.get(position))<0.1){
	    	holder.hpcommission_ratingbar.setRating(1);
	    }else 
	    	if(0.1<=Double.parseDouble(productRate.get(position)) && Double.parseDouble(productRate.get(position))<0.325){
	    	holder.hpcommission_ratingbar.setRating(2);
	    }else 
	    	if(0.325<=Double.parseDouble(productRate.get(position)) && Double.parseDouble(productRate.get(position))<0.675){
	    	holder.hpcommission_ratingbar.setRating(3);
	    }else 
	    	if(0.675<=Double.parseDouble(productRate.get(position)) &&Double.parseDouble(productRate.get(position))<0.9){
	    	holder.hpcommission_ratingbar.setRating(4);
	    }else 
	    	if(0.9<=Double.parseDouble(productRate.get(position)) && Double.parseDouble(productRate.get(position))<=1){
	    	holder.hpcommission_ratingbar.setRating(5);
	    }
	    
		
		holder.reviewTv.setText(review.get(position));
		
		return convertView;
	}

}
