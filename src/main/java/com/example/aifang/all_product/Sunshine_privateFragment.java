/*
 * Shows a list of fixed product rows whose wide middle part scrolls sideways in step with a shared
 * header, with pull-to-refresh, load-more and a three-step arrow toggle on each header column.
 * onCreateView binds the views with find, hides the arrows, fills items, and installs the adapter
 * and listeners; the adapter's getView builds each row and subscribes its scroll view to the
 * header's scroll changes. Touches on the list and on every row are forwarded to the header scroll
 * view, so the header scrolls and pushes its offset back to each row. onClick keeps one counter
 * per column in the fragment's fields; starting a column while any other counter is non-zero first
 * resets all counters and hides the other arrows. Refresh and load-more only re-notify the adapter
 * after a two-second delay on mHandler.
 */
package com.example.aifang.all_product;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fensanor.Products_detail.Products_detailActivity;
import com.example.aifang.detailed_list.MyHScrollView;
import com.example.cishi.R;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * The fragment is both the click listener for the header columns and the XListView callback
 * target. All state lives in its fields and is shared with the inner adapter, holder and touch
 * listener classes, which read mView, items, yield_strs and the arrow views directly.
 */
public class Sunshine_privateFragment extends Fragment implements View.OnClickListener,XListView.IXListViewListener{
	/**
	 * Root inflated in onCreateView. The touch listener and getView look up the header scroll view
	 * through it on every call, so they must only run after onCreateView has assigned it.
	 */
	private View mView;
	private RelativeLayout mHead;
	private static int refreshCnt = 0;
	/**
	 * Pull-to-refresh list. onCreateView gives it this fragment as its refresh and load-more
	 * listener and installs the adapter on it.
	 */
	private XListView sunshine_privatelv;
	/**
	 * Created on the thread running onCreateView, the UI thread, so the delayed refresh runnables
	 * run there too and may touch the list and adapter.
	 */
	private Handler mHandler;
	private int start = 0;
	private MyAdapter myAdapter;
	private  boolean firstAdab = true;
	/**
	 * First-column labels indexed by row position. getView calls items.get(position) for positions
	 * 0 to 12, so the list must hold at least 13 entries before the adapter is set.
	 */
	private ArrayList<String>items=new ArrayList<String>();
	/**
	 * Thirteen fixed cell values. The array's length is the adapter's row count, and getView
	 * copies fixed indices of it into every row, so all rows show the same cells.
	 */
	private  final  String[] yield_strs={"如皋新农村集合资金信托计划","9.0%","12","半年","陆家嘴信托","10亿","40%","2亿","20%","30","77.34%","77.34%","kk"};
	/**
	 * Scroll hints toggled by the header's border callbacks: only the right arrow at the left
	 * edge, both in the middle, only the left arrow at the right edge.
	 */
	private ImageView left_arrowIV,right_arrowIV;//左右移动箭头
	private RelativeLayout Spnamelay;
	private ImageView Spname_uparrow,spname_downarrow;
	
	private RelativeLayout fund_managerlay;
	private ImageView fund_manager_uparrow,fund_manager_downarrow;
	private RelativeLayout Net_value_unitlay;
	private ImageView net_value_unit_uparrow,net_value_unit_downarrow;
	private RelativeLayout net_value_datelay;
	private ImageView net_value_date_uparrow,net_value_date_downarrow;
	
	private RelativeLayout oneabsolute_valueLy;
	private ImageView oneabsolute_value_uparrow,oneabsolute_value_downarrow;
	
	private RelativeLayout onerelativeLy;
	private ImageView onerelative_uparrow,onerelative_downarrow;
	
	private RelativeLayout one_ratinglay;
	private ImageView one_rating_uparrow,one_rating_downarrow;
	
	private RelativeLayout twoabsolute_valueLy;
	private ImageView twoabsolute_value_uparrow,twoabsolute_value_downarrow;
	
	private RelativeLayout tworelativeLy;
	private ImageView tworelative_uparrow,tworelative_downarrow;
	
	private RelativeLayout two_ratinglay;
	private ImageView two_rating_uparrow,two_rating_downarrow;
	
	private RelativeLayout threeabsolute_valueLy;
	private ImageView threeabsolute_value_uparrow,threeabsolute_value_downarrow;
	
	private RelativeLayout threerelativeLy;
	private ImageView threerelative_uparrow,threerelative_downarrow;
	
	private RelativeLayout three_ratinglay;
	private ImageView three_rating_uparrow,three_rating_downarrow;
	
	/**
	 * Each column counter cycles 0 → 1 → 2 → 0 in onClick. Starting any column from 0 clears every
	 * other counter, so at most one column is active after a click.
	 */
	private int    spnameState=0;//状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	private int    netValueUnitState=0; //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	private int   netValueDateState=0; //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	
	private int  oneAbsoluteValueState=0;//状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	private int oneRelativeState=0;  //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	private int oneRatingState=0;    //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	
	private int twoAbsoluteValueState=0;//状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	private int twoRelativeState=0;  //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	private int twoRatingState=0;    //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	
	private int threeAbsoluteValueState=0;//状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	private int threeRelativeState=0;  //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	private int threeRatingState=0;    //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
	
	/**
	 * Counter for the fund manager column, reset by Initialize_data together with the others. In
	 * onClick it drives fund_managerlay and the spname arrows rather than arrows of its own.
	 */
	private int fundManagerState=0;
	/**
	 * Running label counter for geneItems. It is never reset, so labels keep counting up across
	 * calls.
	 */
	private int itemNum = 0;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container itself.
		mView = inflater.inflate(R.layout.sunshine_private, container, false);
		firstAdab = true;
		// find must run first, because every later step, including hidden and the listener setup,
		// dereferences the fields it fills.
		find();
		// Starts with no sort arrow shown, which matches all counters being 0.
		hidden();
		// The initial hints assume the header begins at its left edge, the same state onLeft sets.
		right_arrowIV.setVisibility(View.VISIBLE);
		left_arrowIV.setVisibility(View.GONE);
		// Labels are filled before setAdapter so the first layout pass can read
		// items.get(position) for all 13 positions.
		geneItems();
		  mHead = (RelativeLayout) mView.findViewById(R.id.sunshine_privatehead);
		  // Forwards list touches to the header scroll view. Because the listener returns false,
		  // the list still scrolls vertically and handles item clicks.
		  sunshine_privatelv.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
	        // Rows use the sunshine_privateitem1 layout. This one adapter instance is what the
	        // refresh and load-more runnables later re-notify.
	        myAdapter=new MyAdapter(getActivity(),R.layout.sunshine_privateitem1);
			sunshine_privatelv.setAdapter(myAdapter);
						
		// Twelve header column layouts route their clicks to onClick, which switches on the
		// clicked view's id.
		Spnamelay.setOnClickListener(this);
		Net_value_unitlay.setOnClickListener(this);
		net_value_datelay.setOnClickListener(this);
		oneabsolute_valueLy.setOnClickListener(this);
		onerelativeLy.setOnClickListener(this);
		one_ratinglay.setOnClickListener(this);
		twoabsolute_valueLy.setOnClickListener(this);
		tworelativeLy.setOnClickListener(this);
		two_ratinglay.setOnClickListener(this);
		threeabsolute_valueLy.setOnClickListener(this);
		threerelativeLy.setOnClickListener(this);
		three_ratinglay.setOnClickListener(this);
		
	       // Must exist before any pull can trigger onRefresh or onLoadMore, which post their work
	       // to it.
	       mHandler = new Handler();
	       // Enables the load-more footer. The XListView then reports pulls through onRefresh and
	       // onLoadMore on the listener set next.
	       sunshine_privatelv.setPullLoadEnable(true, true);
		   sunshine_privatelv.setXListViewListener(this);
		   // Every row opens the same detail screen. Position and id are not read, and no extras
		   // are attached to the intent.
		   sunshine_privatelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Log.i("ll222222222","++++++++++++");
					// Explicit intent that names the detail activity class, with the host activity
					// as the context.
					Intent mintent=new Intent();
					mintent.setClass(Sunshine_privateFragment.this.getActivity(), Products_detailActivity.class);
					startActivity(mintent);
					
				}
			});
	
		return mView;
	}
	/**
	 * Appends 13 labels per call. With itemNum at 0 it adds "1" through "13" and leaves itemNum at
	 * 13; a second onCreateView appends "14" to "26" behind them, while rows still read indices 0
	 * to 12.
	 */
	private void geneItems() {
		// The test != 13 with a step of one runs exactly 13 times, matching yield_strs.length,
		// which is what getCount returns.
		for (int i = 0; i != 13; ++i) {
			// The pre-increment makes the first label "1", not "0". Concatenating with the empty
			// string turns the int into its decimal text.
			items.add("" + ++itemNum);
		}
	}
	/**
	 * Ends both XListView progress states, so the same helper can close either the refresh header
	 * or the load-more footer.
	 */
	private void onLoad() {
		sunshine_privatelv.stopRefresh();
		sunshine_privatelv.stopLoadMore();
	}

	/**
	 * Called by the XListView when a pull-to-refresh is released. It loads nothing: after 2000 ms
	 * it redraws the same 13 rows and closes the header.
	 */
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The data has not changed, so this only rebinds the visible rows from items and
				// yield_strs.
				myAdapter.notifyDataSetChanged();
				onLoad();
			}
		}, 2000);
		
	}
	/**
	 * The same delayed step as onRefresh, but for the footer. No rows are appended, so getCount
	 * stays 13.
	 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				myAdapter.notifyDataSetChanged();
				onLoad();
			}
		},2000);
	}
	/**
	 * The refresh and load-more runnables still waiting use this view, so they go with it.
	 */
	@Override
	public void onDestroyView() {
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroyView();
	}
	/**
	 * The casts assume the layout's view types; a mismatch throws ClassCastException. A missing id
	 * leaves a field null, which then fails in hidden or in the listener setup.
	 */
	private void find(){
		sunshine_privatelv=(XListView) mView.findViewById(R.id.sunshine_privatelv);
		left_arrowIV=(ImageView) mView.findViewById(R.id.sunshine_private_left_arrowIV);
		right_arrowIV=(ImageView) mView.findViewById(R.id.sunshine_private_right_arrowIV);
		Spnamelay=(RelativeLayout) mView.findViewById(R.id.spnamelay);
		Spname_uparrow=(ImageView) mView.findViewById(R.id.spname_uparrow);
		spname_downarrow=(ImageView) mView.findViewById(R.id.spname_downarrow);
		
		fund_managerlay=(RelativeLayout) mView.findViewById(R.id.fund_managerlay);
		fund_manager_uparrow=(ImageView) mView.findViewById(R.id.fund_manager_uparrow);
		fund_manager_downarrow=(ImageView) mView.findViewById(R.id.fund_manager_downarrow);
		Net_value_unitlay=(RelativeLayout) mView.findViewById(R.id.net_value_unitlay);
		net_value_unit_uparrow=(ImageView) mView.findViewById(R.id.net_value_unit_uparrow);
		net_value_unit_downarrow=(ImageView) mView.findViewById(R.id.net_value_unit_downarrow);
		net_value_datelay=(RelativeLayout) mView.findViewById(R.id.net_value_datelay);
		net_value_date_uparrow=(ImageView) mView.findViewById(R.id.net_value_date_uparrow);
		net_value_date_downarrow=(ImageView) mView.findViewById(R.id.net_value_date_downarrow);
		
		oneabsolute_valueLy=(RelativeLayout) mView.findViewById(R.id.oneabsolute_valueLy);
		oneabsolute_value_uparrow=(ImageView) mView.findViewById(R.id.oneabsolute_value_uparrow);
		oneabsolute_value_downarrow=(ImageView) mView.findViewById(R.id.oneabsolute_value_downarrow);
		
		onerelativeLy=(RelativeLayout) mView.findViewById(R.id.onerelativeLy);
		onerelative_uparrow=(ImageView) mView.findViewById(R.id.onerelative_uparrow);
		onerelative_downarrow=(ImageView) mView.findViewById(R.id.onerelative_downarrow);
		
		one_ratinglay=(RelativeLayout) mView.findViewById(R.id.one_ratinglay);
		one_rating_uparrow=(ImageView) mView.findViewById(R.id.one_rating_uparrow);
		one_rating_downarrow=(ImageView) mView.findViewById(R.id.one_rating_downarrow);
	
		twoabsolute_valueLy=(RelativeLayout) mView.findViewById(R.id.twoabsolute_valueLy);
		twoabsolute_value_uparrow=(ImageView) mView.findViewById(R.id.twoabsolute_value_uparrow);
		twoabsolute_value_downarrow=(ImageView) mView.findViewById(R.id.twoabsolute_value_downarrow);
		
		tworelativeLy=(RelativeLayout) mView.findViewById(R.id.tworelativeLy);
		tworelative_uparrow=(ImageView) mView.findViewById(R.id.tworelative_uparrow);
		tworelative_downarrow=(ImageView) mView.findViewById(R.id.tworelative_downarrow);
		
		two_ratinglay=(RelativeLayout) mView.findViewById(R.id.two_ratinglay);
		two_rating_uparrow=(ImageView) mView.findViewById(R.id.two_rating_uparrow);
		two_rating_downarrow=(ImageView) mView.findViewById(R.id.two_rating_downarrow);
		
		threeabsolute_valueLy=(RelativeLayout) mView.findViewById(R.id.threeabsolute_valueLy);
		threeabsolute_value_uparrow=(ImageView) mView.findViewById(R.id.threeabsolute_value_uparrow);
		threeabsolute_value_downarrow=(ImageView) mView.findViewById(R.id.threeabsolute_value_downarrow);
		
		threerelativeLy=(RelativeLayout) mView.findViewById(R.id.threerelativeLy);
		threerelative_uparrow=(ImageView) mView.findViewById(R.id.threerelative_uparrow);
		threerelative_downarrow=(ImageView) mView.findViewById(R.id.threerelative_downarrow);
		
		three_ratinglay=(RelativeLayout) mView.findViewById(R.id.three_ratinglay);
		three_rating_uparrow=(ImageView) mView.findViewById(R.id.three_rating_uparrow);
		three_rating_downarrow=(ImageView) mView.findViewById(R.id.three_rating_downarrow);
	}
	

/**
 * Clears only the 13 counters. Callers must hide the matching arrow views themselves, or the
 * arrows would disagree with the counters.
 */
public void Initialize_data(){
	
	  	spnameState=0;//状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		netValueUnitState=0; //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		netValueDateState=0; //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		
		oneAbsoluteValueState=0;//状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		oneRelativeState=0;  //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		oneRatingState=0;    //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		
		twoAbsoluteValueState=0;//状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		twoRelativeState=0;  //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		twoRatingState=0;    //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		
		threeAbsoluteValueState=0;//状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		threeRelativeState=0;  //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		threeRatingState=0;    //状态:0:上下都未显示,1:上箭头显示,2:下箭头显示
		// fundManagerState is cleared here as well, so an active fund manager cycle also ends on a
		// reset.
		fundManagerState = 0;
	
}
/**
 * Hides 24 arrow images, two for each of the 12 wired columns, and the whole fund_managerlay. The
 * fund manager arrow images are left as the layout declares them.
 */
public void hidden(){
	Spname_uparrow.setVisibility(View.GONE);
	spname_downarrow.setVisibility(View.GONE);
	net_value_unit_uparrow.setVisibility(View.GONE);
	net_value_unit_downarrow.setVisibility(View.GONE);
	net_value_date_uparrow.setVisibility(View.GONE);
	net_value_date_downarrow.setVisibility(View.GONE);
	oneabsolute_value_uparrow.setVisibility(View.GONE);
	oneabsolute_value_downarrow.setVisibility(View.GONE);
	onerelative_uparrow.setVisibility(View.GONE);
	onerelative_downarrow.setVisibility(View.GONE);
	one_rating_uparrow.setVisibility(View.GONE);
	one_rating_downarrow.setVisibility(View.GONE);
	twoabsolute_value_uparrow.setVisibility(View.GONE);
	twoabsolute_value_downarrow.setVisibility(View.GONE);
	tworelative_uparrow.setVisibility(View.GONE);
	tworelative_downarrow.setVisibility(View.GONE);
	two_rating_uparrow.setVisibility(View.GONE);
	two_rating_downarrow.setVisibility(View.GONE);
	threeabsolute_value_uparrow.setVisibility(View.GONE);
	threeabsolute_value_downarrow.setVisibility(View.GONE);
	threerelative_uparrow.setVisibility(View.GONE);
	threerelative_downarrow.setVisibility(View.GONE);
	three_rating_uparrow.setVisibility(View.GONE);
	three_rating_downarrow.setVisibility(View.GONE);
	// fund_managerlay is hidden as a whole layout, not just its arrows, so that column stays
	// hidden until the fund manager case in onClick shows it again.
	fund_managerlay.setVisibility(View.GONE);
	fund_managerlay.setVisibility(View.GONE);
}	

/**
 * Shared by the list and every row's scroll view. Whatever events they receive are replayed on the
 * header scroll view, which makes the header the single source of horizontal position.
 */
class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener{

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Looked up from mView on each event rather than cached, so it relies on the view
		// hierarchy from onCreateView still existing.
		MyHScrollView headSrcrollView = (MyHScrollView) mView
				.findViewById(R.id.spphorizontalScrollView);
		// Feeds the same MotionEvent to the header. The header's resulting scroll change then
		// reaches every row through OnScrollChangedListenerImp.
		headSrcrollView.onTouchEvent(event);
		Log.i("dsdsd234352","21386*67");
		// Returning false means the touch is not consumed, so the original view, whether the list
		// or a row, also processes it.
		return false;
	}
	
}

/**
 * 包含左右滚动条的适配器 MyAdapter
 * 
 */

public class MyAdapter extends BaseAdapter {
	
	/**
	 * The inflater and row layout id are fixed at construction. onRefresh reuses this instance, so
	 * its rows are recycled instead of registering new ones with the header.
	 */
	LayoutInflater mInflater;
	int id_row_layout;

	/**
	 * One holder per inflated row, added once when the row is created and never removed. Recycled
	 * rows reuse their holder without being added again.
	 */
	public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
	
	/**
	 * LayoutInflater.from needs a non-null context; onCreateView passes getActivity().
	 */
	public MyAdapter(Context context, int id_row_layout) {
		this.id_row_layout = id_row_layout;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count is the number of fixed cell values, 13, not items.size(), which can grow.
		return yield_strs.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the cell string at that index, which is not what the row at that position
		// displays.
		return 	yield_strs[position];
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id.
		return position;
	}

	/**
	 * Builds a row on first use and wires it to the header; recycled rows skip straight to
	 * binding. Every row, new or recycled, gets the same cell text, and only the label from items
	 * differs.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means the list has no view to recycle, so a new row is inflated and
		// its header subscriptions are registered. This branch runs once per physical row, not
		// once per position.
		if (convertView == null) {
			// Holds the fragment's monitor while the row is built and registered in mHolderList.
			synchronized (Sunshine_privateFragment.this) {
				// Inflated with a null parent, so the layout parameters of the row layout's root
				// are not resolved against the list.
				convertView = mInflater.inflate(id_row_layout, null);
				holder = new ViewHolder();
				// 包含左右滚动条部分的Item
				MyHScrollView sv1 = (MyHScrollView) convertView
						.findViewById(R.id.spphorizontalScrollView1);
				// The strip is made non-focusable so it does not take focus from the list item; a
				// focusable child would stop the list's item click listener from firing.
				sv1.setFocusable(false);
				holder.scrollView = sv1;
				holder.IcphorCall_Btn=(TextView)convertView.findViewById(R.id.spphorCall_Btn);
				holder.txt2 = (TextView) convertView.findViewById(R.id.spname1);
				holder.txt3 = (TextView) convertView.findViewById(R.id.fund_manager1);
				holder.txt4 = (TextView) convertView.findViewById(R.id.net_value_unit1);
				holder.txt5 = (TextView) convertView.findViewById(R.id.net_value_date1);
				
				holder.txt6 = (TextView) convertView.findViewById(R.id.oneabsolute_valueTV);
				holder.txt7 = (TextView) convertView.findViewById(R.id.onerelativeTV);
				holder.txt8 = (TextView) convertView.findViewById(R.id.one_rating);
				
				holder.txt9 = (TextView) convertView.findViewById(R.id.twoabsolute_valueTV);
				holder.txt10= (TextView) convertView.findViewById(R.id.tworelativeTV);
				holder.txt11 = (TextView) convertView.findViewById(R.id.two_rating);
				
				holder.txt12 = (TextView) convertView.findViewById(R.id.threeabsolute_valueTV);
				holder.txt13 = (TextView) convertView.findViewById(R.id.threerelativeTV);
				holder.txt14 = (TextView) convertView.findViewById(R.id.three_rating);
				

				// Touches on the row's own scroll strip are forwarded to the header too, so
				// dragging any row moves the header and, through it, all rows.
				sv1.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

				// Found through the fragment's root view, so this relies on onCreateView having
				// completed before the adapter draws.
				MyHScrollView headSrcrollView = (MyHScrollView) mView
						.findViewById(R.id.spphorizontalScrollView);
				// Each new row adds one listener to the header, and the header then pushes every
				// scroll offset to this row's scroll view. The number of listeners equals the
				// number of inflated rows.
				headSrcrollView
						.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
								sv1));
				// Registered again for every inflated row. Each registration has the same
				// callbacks, all driving the fragment's two hint arrows.
				headSrcrollView.setOnBorderListener(new MyHScrollView.OnBorderListener() {
					
					// The header has reached its right end, so only the left hint stays visible.
					@Override
					public void onRight() {
						left_arrowIV.setVisibility(View.VISIBLE);
						right_arrowIV.setVisibility(View.GONE);
						
					}
					
					// The header has scrolled away from both ends, so both directions are shown as
					// available.
					@Override
					public void onmiddle() {
						left_arrowIV.setVisibility(View.VISIBLE);
						right_arrowIV.setVisibility(View.VISIBLE);
					}
					
					// The header is back at its left edge, which is the same hint state
					// onCreateView sets.
					@Override
					public void onLeft() {
						left_arrowIV.setVisibility(View.GONE);
						right_arrowIV.setVisibility(View.VISIBLE);
					}
				});
				// The tag lets the else branch recover the holder for a recycled row.
				convertView.setTag(holder);
				mHolderList.add(holder);
			}
		} else {
			// Recycled row: its holder, scroll subscription and border listener were already set
			// up when it was inflated.
			holder = (ViewHolder) convertView.getTag();
		}
		 
		// Labels come from items by position. With 13 rows and at least 13 labels, the index stays
		// in range.
		holder.IcphorCall_Btn.setText(items.get(position));
		// The indices into yield_strs are fixed, so row content does not depend on position. For
		// example, txt2 always gets entry 0 and txt3 always gets entry 2.
		holder.txt2.setText(yield_strs[0]);
		holder.txt3.setText(yield_strs[2]);
		holder.txt4.setText(yield_strs[3]);
		holder.txt5.setText(yield_strs[4]);
		holder.txt6.setText(yield_strs[5]);//一年绝对值
		holder.txt7.setText(yield_strs[6]);//一年相对值
		holder.txt8.setText(yield_strs[7]);//一年评级
		holder.txt9.setText(yield_strs[8]);//两年绝对值
		holder.txt10.setText(yield_strs[9]);//两年相对值
		holder.txt11.setText(yield_strs[10]);//两年评级
		holder.txt12.setText(yield_strs[11]);//三年绝对值
		// txt13 and txt14 read entries 10 and 11, the same values that txt11 and txt12 show.
		holder.txt13.setText(yield_strs[10]);//三年相对值
		holder.txt14.setText(yield_strs[11]);//三年评级
		
		return convertView;
	}

	/**
	 * Links the header scroll to a single row: it holds that row's scroll view and mirrors each
	 * header offset onto it.
	 */
	class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
		MyHScrollView mScrollViewArg;

		public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
			mScrollViewArg = scrollViewar;
		}

		@Override
		public void onScrollChanged(int l, int t, int oldl, int oldt) {
			// Moves the row to the header's new offsets l and t with animation. For example, when
			// the header scrolls to l=240, every subscribed row moves toward 240.
			mScrollViewArg.smoothScrollTo(l, t);
		}
	}

}

/**
 * Per-row cache of looked-up views, so recycled rows skip findViewById. scrollView is the row's
 * horizontal strip.
 */
public class ViewHolder {
	HorizontalScrollView scrollView;
	TextView txt1, txt2, txt3, txt4, txt5, txt6, txt7, txt8, txt9,txt10,
			txt13,txt14,IcphorCall_Btn;
	public TextView txt11, txt12;
}

/**
 * Each case runs a three-click cycle on its own counter. Example: three clicks on one column show
 * its up arrow, then its down arrow, then neither; clicking another column mid-cycle clears the
 * first column's counter and arrows.
 */
@Override
public void onClick(View v) {
	// Switches on the clicked view's id. Ids that match no case are ignored.
	switch (v.getId()) {
	case R.id.spnamelay://数据
		// Click from state 0: clear any other active column, show this column's up arrow, and move
		// to state 1.
		if(spnameState==0){
			
			// True when any column was left at 1 or 2. For example, after two clicks on
			// net_value_unitlay (netValueUnitState 2, down arrow shown), a click here resets every
			// counter and hides that down arrow before showing Spname_uparrow.
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
			   
				//按钮点击过后,点击其他按钮时把所有的状态都都为0
			  Initialize_data();
			  //按钮点击过后,点击其他按钮时把上下箭头的显示全部为隐藏
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
			}
			// Shown whether or not a reset happened.
			Spname_uparrow.setVisibility(View.VISIBLE);
			
			// 0 becomes 1, so the next click takes the state-1 branch.
			spnameState=spnameState+1;
		}else if(spnameState==1){//数据下箭头
			
			// Second click: the up arrow is swapped for the down arrow and the state becomes 2.
			Spname_uparrow.setVisibility(View.GONE);
			spname_downarrow.setVisibility(View.VISIBLE);
			
			spnameState=spnameState+1;
		}else if(spnameState==2){
			// Third click: the down arrow is hidden and the state returns to 0, so no arrow shows
			// and the column no longer counts as active in reset checks.
			spname_downarrow.setVisibility(View.GONE);
			spnameState=0;
		}
		break;
	case R.id.fund_managerlay://基金经理
		// The fund manager cycle runs on fundManagerState. Its state-0 step shows the whole
		// fund_managerlay.
		if(fundManagerState==0){  //基金经理
							
			// Same reset rule as the other columns. This block hides every arrow image but leaves
			// fund_managerlay alone, because the layout is shown right after.
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
			   
				//按钮点击过后,点击其他按钮时把所有的状态都都为0
			  Initialize_data();
			  //按钮点击过后,点击其他按钮时把上下箭头的显示全部为隐藏
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			fund_managerlay.setVisibility(View.VISIBLE);
			
			fundManagerState=fundManagerState+1;
		}else if(fundManagerState==1){
			
			// From state 1 this step works on the spname arrows, the same views the spnamelay case
			// uses. The state-2 step then hides spname_downarrow again.
			Spname_uparrow.setVisibility(View.GONE);
			spname_downarrow.setVisibility(View.VISIBLE);
			
			fundManagerState=fundManagerState+1;
		}else if(fundManagerState==2){
			spname_downarrow.setVisibility(View.GONE);
			fundManagerState=0;
		}
		break;
		
	case R.id.net_value_unitlay://单位净值
		// The unit net value column runs the same cycle on netValueUnitState: 0 shows the up
		// arrow, 1 the down arrow, 2 neither.
		if(netValueUnitState==0){
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				// Clears every counter. The hide list below leaves out this column's own arrows,
				// and its up arrow is made visible right after.
				Initialize_data();
				
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
			}
			net_value_unit_uparrow.setVisibility(View.VISIBLE);
			netValueUnitState=netValueUnitState+1;
			
		}else if(netValueUnitState==1){
			net_value_unit_uparrow.setVisibility(View.GONE);
			net_value_unit_downarrow.setVisibility(View.VISIBLE);
			netValueUnitState=netValueUnitState+1;
		}else if(netValueUnitState==2){
			net_value_unit_downarrow.setVisibility(View.GONE);
			netValueUnitState=0;
		}
		break;
	case R.id.net_value_datelay://净值日期
		// The net value date column uses netValueDateState. Its reset block also hides
		// fund_managerlay, as the other plain columns do.
		if(netValueDateState==0){  
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				
				Initialize_data();
				
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			net_value_date_uparrow.setVisibility(View.VISIBLE);
			netValueDateState=netValueDateState+1;
			
		}else if(netValueDateState==1){
			net_value_date_uparrow.setVisibility(View.GONE);
			net_value_date_downarrow.setVisibility(View.VISIBLE);
			netValueDateState=netValueDateState+1;
		}else if(netValueDateState==2){
			net_value_date_downarrow.setVisibility(View.GONE);
			netValueDateState=0;
		}
		break;
	case R.id.oneabsolute_valueLy://一年绝对值
		// One-year absolute column. The first click shows oneabsolute_value_uparrow (state 1), the
		// second shows the down arrow (state 2), and the third hides both (state 0).
		if(oneAbsoluteValueState==0){  
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
			
				Initialize_data();
				
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			
			oneabsolute_value_uparrow.setVisibility(View.VISIBLE);
			oneAbsoluteValueState=oneAbsoluteValueState+1;
			
		}else if(oneAbsoluteValueState==1){
			oneabsolute_value_uparrow.setVisibility(View.GONE);
			oneabsolute_value_downarrow.setVisibility(View.VISIBLE);
			oneAbsoluteValueState=oneAbsoluteValueState+1;
		}else if(oneAbsoluteValueState==2){
			oneabsolute_value_downarrow.setVisibility(View.GONE);
			oneAbsoluteValueState=0;
		}
		
		break;
	case R.id.onerelativeLy://一年相对值
		// One-year relative column, counting on oneRelativeState.
		if(oneRelativeState==0){ 
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				Initialize_data();
				
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			onerelative_uparrow.setVisibility(View.VISIBLE);
			oneRelativeState=oneRelativeState+1;
			
		}else if(oneRelativeState==1){
			onerelative_uparrow.setVisibility(View.GONE);
			onerelative_downarrow.setVisibility(View.VISIBLE);
			oneRelativeState=oneRelativeState+1;
		}else if(oneRelativeState==2){
			onerelative_downarrow.setVisibility(View.GONE);
			oneRelativeState=0;
		}
		
		break;
	case R.id.one_ratinglay://一年评级
		// One-year rating column. A click here while, say, onerelative is at state 1 clears that
		// counter and hides its up arrow before this up arrow appears.
		if(oneRatingState==0){ 
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				
				Initialize_data();
				
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			one_rating_uparrow.setVisibility(View.VISIBLE);
			oneRatingState=oneRatingState+1;
			
		}else if(oneRatingState==1){
			one_rating_uparrow.setVisibility(View.GONE);
			one_rating_downarrow.setVisibility(View.VISIBLE);
			oneRatingState=oneRatingState+1;
		}else if(oneRatingState==2){
			one_rating_downarrow.setVisibility(View.GONE);
			oneRatingState=0;
		}
		
		break;
	case R.id.twoabsolute_valueLy://两年绝对值
		// Two-year absolute column, counting on twoAbsoluteValueState.
		if(twoAbsoluteValueState==0){ 
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				Initialize_data();
				
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			twoabsolute_value_uparrow.setVisibility(View.VISIBLE);
			twoAbsoluteValueState=twoAbsoluteValueState+1;
			
		}else if(twoAbsoluteValueState==1){
			twoabsolute_value_uparrow.setVisibility(View.GONE);
			twoabsolute_value_downarrow.setVisibility(View.VISIBLE);
			twoAbsoluteValueState=twoAbsoluteValueState+1;
		}else if(twoAbsoluteValueState==2){
			twoabsolute_value_downarrow.setVisibility(View.GONE);
			twoAbsoluteValueState=0;
		}
		
		break;
	case R.id.tworelativeLy://两年相对值
		// Two-year relative column, counting on twoRelativeState.
		if(twoRelativeState==0){ 
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				Initialize_data();
				
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			tworelative_uparrow.setVisibility(View.VISIBLE);
			twoRelativeState=twoRelativeState+1;
			
		}else if(twoRelativeState==1){
			tworelative_uparrow.setVisibility(View.GONE);
			tworelative_downarrow.setVisibility(View.VISIBLE);
			twoRelativeState=twoRelativeState+1;
		}else if(twoRelativeState==2){
			tworelative_downarrow.setVisibility(View.GONE);
			twoRelativeState=0;
		}
		
		break;
	case R.id.two_ratinglay://两年评级
		// Two-year rating column, counting on twoRatingState.
		if(twoRatingState==0){ 
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				Initialize_data();
				
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			two_rating_uparrow.setVisibility(View.VISIBLE);
			twoRatingState=twoRatingState+1;
			
		}else if(twoRatingState==1){
			two_rating_uparrow.setVisibility(View.GONE);
			two_rating_downarrow.setVisibility(View.VISIBLE);
			twoRatingState=twoRatingState+1;
		}else if(twoRatingState==2){
			two_rating_downarrow.setVisibility(View.GONE);
			twoRatingState=0;
		}
		
		break;
	case R.id.threeabsolute_valueLy://三年绝对值
		// Three-year absolute column, counting on threeAbsoluteValueState.
		if(threeAbsoluteValueState==0){ 
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				Initialize_data();
				
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			threeabsolute_value_uparrow.setVisibility(View.VISIBLE);
			threeAbsoluteValueState=threeAbsoluteValueState+1;
			
		}else if(threeAbsoluteValueState==1){
			threeabsolute_value_uparrow.setVisibility(View.GONE);
			threeabsolute_value_downarrow.setVisibility(View.VISIBLE);
			threeAbsoluteValueState=threeAbsoluteValueState+1;
		}else if(threeAbsoluteValueState==2){
			threeabsolute_value_downarrow.setVisibility(View.GONE);
			threeAbsoluteValueState=0;
		}
		
		break;
	case R.id.threerelativeLy://三年相对值
		// Three-year relative column, counting on threeRelativeState.
		if(threeRelativeState==0){ 
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				Initialize_data();
				
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				three_rating_uparrow.setVisibility(View.GONE);
				three_rating_downarrow.setVisibility(View.GONE);
			}
			threerelative_uparrow.setVisibility(View.VISIBLE);
			threeRelativeState=threeRelativeState+1;
			
		}else if(threeRelativeState==1){
			threerelative_uparrow.setVisibility(View.GONE);
			threerelative_downarrow.setVisibility(View.VISIBLE);
			threeRelativeState=threeRelativeState+1;
		}else if(threeRelativeState==2){
			threerelative_downarrow.setVisibility(View.GONE);
			threeRelativeState=0;
		}
		
		break;
	case R.id.three_ratinglay://三年评级
		// Three-year rating column, the last case. Its reset block lists the arrows of the other
		// eleven wired columns and fund_managerlay.
		if(threeRatingState==0){ 
			if(spnameState!=0||netValueUnitState!=0||netValueDateState!=0||oneAbsoluteValueState!=0||oneRelativeState!=0||
					oneRatingState!=0||twoAbsoluteValueState!=0||twoRelativeState!=0||twoRatingState!=0||threeAbsoluteValueState!=0||
					threeRelativeState!=0||threeRatingState!=0||fundManagerState!=0){
				Initialize_data();
				
				fund_managerlay.setVisibility(View.GONE);
				fund_managerlay.setVisibility(View.GONE);
				Spname_uparrow.setVisibility(View.GONE);
				spname_downarrow.setVisibility(View.GONE);
				net_value_unit_uparrow.setVisibility(View.GONE);
				net_value_unit_downarrow.setVisibility(View.GONE);
				net_value_date_uparrow.setVisibility(View.GONE);
				net_value_date_downarrow.setVisibility(View.GONE);
				oneabsolute_value_uparrow.setVisibility(View.GONE);
				oneabsolute_value_downarrow.setVisibility(View.GONE);
				onerelative_uparrow.setVisibility(View.GONE);
				onerelative_downarrow.setVisibility(View.GONE);
				one_rating_uparrow.setVisibility(View.GONE);
				one_rating_downarrow.setVisibility(View.GONE);
				twoabsolute_value_uparrow.setVisibility(View.GONE);
				twoabsolute_value_downarrow.setVisibility(View.GONE);
				tworelative_uparrow.setVisibility(View.GONE);
				tworelative_downarrow.setVisibility(View.GONE);
				two_rating_uparrow.setVisibility(View.GONE);
				two_rating_downarrow.setVisibility(View.GONE);
				threeabsolute_value_uparrow.setVisibility(View.GONE);
				threeabsolute_value_downarrow.setVisibility(View.GONE);
				threerelative_uparrow.setVisibility(View.GONE);
				threerelative_downarrow.setVisibility(View.GONE);
			}
			// Shown after the reset, so among the arrows that block covers, only this one is
			// visible after the click.
			three_rating_uparrow.setVisibility(View.VISIBLE);
			threeRatingState=threeRatingState+1;
			
		}else if(threeRatingState==1){
			three_rating_uparrow.setVisibility(View.GONE);
			three_rating_downarrow.setVisibility(View.VISIBLE);
			threeRatingState=threeRatingState+1;
		}else if(threeRatingState==2){
			// After this third click every counter can be 0 again, so the next click on any column
			// starts without a reset.
			three_rating_downarrow.setVisibility(View.GONE);
			threeRatingState=0;
		}
		
		break;
	
	
	}
	
}
}
