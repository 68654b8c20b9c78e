/*
 * Shows a paged, sortable table of financial products loaded from a web service, with a header row
 * whose horizontal scroll is mirrored into every data row. connectInternet sends the page number
 * mun and the sort flag flagmun on a background thread and posts the reply to datahandler.
 * datahandler passes it to parseJsonMulti, which appends one entry per product to twelve parallel
 * lists and sends 293 to adphandler, which either attaches a new MyAdapter or notifies the
 * existing one. Header clicks cycle a column's sort state and reload page 1, XListView pull
 * gestures call onRefresh and onLoadMore, and a row click opens one of three detail screens. The
 * firstId and firstAdab flags decide whether the next reply replaces the rows and whether a new
 * adapter is built.
 */
package com.example.aifang.all_product;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fensanor.Homepage.hpViewHolder;
import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.aifang.detailed_list.MyHScrollView;
import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the click listener for the nine sortable header cells and as the XListView
 * listener for pull-to-refresh and load-more.
 */
public class All_productFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener  {
	private View mView;
	private ImageView left_arrowIV;
	private ImageView right_arrowIV;
	private XListView Afenterpriseslv;
	private RelativeLayout Afenterpriseshead;
	//是否是第一次修改
	private boolean firstId=false;
	/**
	 * When true, the next 293 message builds and attaches a new MyAdapter. When false, it only
	 * calls notifyDataSetChanged on the adapter it already has.
	 */
	private boolean firstAdab=true;
	
	/**
	 * The last reply accepted by datahandler. It stays null until the first reply arrives, and
	 * onLoadMore stops paging once it is "[]" or "".
	 */
	private String response;
	private LinearLayout all_financial_prducts_lv;
	/**
	 * Twelve parallel lists that together hold one product per index, and getView reads every list
	 * at the same position. Emptydata clears them together, and parseJsonMulti appends to each of
	 * them once per product.
	 */
	private ArrayList<String> productId =new ArrayList<String>();
	private ArrayList<String> productnamedata =new ArrayList<String>();
	private ArrayList<String> Afips_earningsdata =new ArrayList<String>();
	private ArrayList<String> afips_deadlinedata =new ArrayList<String>();
	private ArrayList<String> afipsServicing_waydata =new ArrayList<String>();
	private ArrayList<String> afipsfinanciers_namedata =new ArrayList<String>();
	private ArrayList<String> afipsNet_worthdata =new ArrayList<String>();
	private ArrayList<String> afipsAsset_liability_ratiodata =new ArrayList<String>();
	private ArrayList<String> investment_Field =new ArrayList<String>();
	private ArrayList<String> afipsFinancing_scaledata =new ArrayList<String>();
	private ArrayList<String> afipsMortgage_ratesdata =new ArrayList<String>();
	private ArrayList<String> afipsissuer_power_rankingsdata =new ArrayList<String>();
	
	/**
	 * Shown while a sorted reload is pending and hidden by adphandler once rows are bound.
	 */
	private LinearLayout start_progressbar;
	
	/**
	 * Looked up with the same view id as left_arrowIV, as the next field is with right_arrowIV.
	 */
	private ImageView  Afipsitem1_left_arrowIV;
	private ImageView  Afipsitem1_right_arrowIV;
	private RelativeLayout Afips_earningslay;
	private TextView  Afips_earnings;
	private ImageView Afips_earnings_uparrow;
	private ImageView Afips_earnings_downarrow;
	
	private RelativeLayout  Afips_deadlinelay;
	private TextView  afips_deadline;
	private ImageView Afips_deadline_uparrow;
	private ImageView Afips_deadline_downarrow;
	
	private RelativeLayout  AfipsServicing_waylay;
	private TextView afipsServicing_way;
	private ImageView  AfipsServicing_way_uparrow;
	private ImageView  AfipsServicing_way_downarrow;
	
	private RelativeLayout  afipsfinanciers_namelay;
	private ImageView  afipsfinanciers_name_uparrow;
	private ImageView  afipsfinanciers_name_downarrow;
	
	private RelativeLayout  AfipsNet_worthlay;
	private TextView  afipsNet_worth;
	private ImageView  AfipsNet_worth_uparrow;
	private ImageView  AfipsNet_worth_downarrow;
	
	private RelativeLayout  AfipsAsset_liability_ratiolay;
	private TextView  afipsAsset_liability_ratio;
	private ImageView AfipsAsset_liability_ratio_uparrow;
	private ImageView AfipsAsset_liability_ratio_downarrow;
	
	private RelativeLayout  AfipsFinancing_scalelay;
	private TextView  afipsFinancing_scale;
	private ImageView AfipsFinancing_scale_uparrow;
	private ImageView AfipsFinancing_scale_downarrow;
	
	private RelativeLayout  AfipsMortgage_rateslay;
	private TextView afipsMortgage_rates;
	private ImageView AfipsMortgage_rates_uparrow;
	private ImageView AfipsMortgage_rates_downarrow;
	
	private RelativeLayout  Afipsissuer_power_rankingslay;
	private TextView  afipsissuer_power_rankings;
	private ImageView Afipsissuer_power_rankings_uparrow;
	private ImageView Afipsissuer_power_rankings_downarrow;
	
	//标题点击的步长
	private int earningsSortStep=0;
	/**
	 * Each sort step runs 0, 1, 2 and then back to 0, with one step for each header click on that
	 * column (see onClick).
	 */
	private int deadlineSortStep=0;
	private int servicingWaySortStep=0;
	private int netWorthSortStep=0;
	private int assetLiabilityRatioSortStep=0;
	private int financingScaleSortStep=0;
	private int mortgageRatesSortStep=0;
	private int issuerPowerRankingsSortStep=0;
	private int financiersNameSortStep=0;
	private int spareSortStep=0;
	
	//列表数据加载页码
	private int mun=1;
	//上升下降条件标志
	private int flagmun=0;
	// Counts the page-1 requests. A page-1 request replaces every request before it, so only
	// replies sent under the latest count are parsed.
	private int firstPageRequests=0;
	
	//自定义适配器
	private MyAdapter myAdapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without attaching to container because the fragment returns the view itself.
		mView = inflater.inflate(R.layout.all_financial_products, container,false);
		// A recreated view has a new XListView, so the first page after creation must build and
		// attach a new adapter instead of notifying the old one, and replace the rows this
		// fragment kept from its last view with page 1.
		firstAdab=true;
		firstId=true;
		mun=1;
		// find must run before hidden and the listener setup below, because those calls use the
		// views it looks up.
		find();
		hidden();
		// Requests page 1 with the current flagmun, so a recreated view keeps the sort order the
		// fragment last used.
		connectInternet();
		// The list stays hidden until adphandler handles the first 293 message.
		Afenterpriseslv.setVisibility(View.GONE);
		// Passes touches on the rows through to the header scroll view, so a horizontal drag on
		// the list also moves the header.
		Afenterpriseslv.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		Afips_earningslay.setOnClickListener(this);
		Afips_deadlinelay.setOnClickListener(this);
		AfipsServicing_waylay.setOnClickListener(this); 
		AfipsAsset_liability_ratiolay.setOnClickListener(this); 
		afipsfinanciers_namelay.setOnClickListener(this); 
		AfipsFinancing_scalelay.setOnClickListener(this); 
		afipsfinanciers_namelay.setOnClickListener(this); 
		AfipsMortgage_rateslay.setOnClickListener(this); 
		Afipsissuer_power_rankingslay.setOnClickListener(this); 
		AfipsNet_worthlay.setOnClickListener(this); 
		
		 // Created here on the main thread. onRefresh, onLoadMore and sortingRefresh all post to
		 // it, so none of them may run before onCreateView.
		 mHandler = new Handler();
	      
	     
	     // parseJsonMulti changes the second argument to false when a page arrives with no items.
	     Afenterpriseslv.setPullLoadEnable(true,true);
	     Afenterpriseslv.setXListViewListener(this);
	     
		return mView;
	}
	private void connectInternet() { 
		// The request runs off the main thread, and the result is handed back through datahandler.
		// Query tail beginning with the page number, fixed when the call is made. For example,
		// mun=2 and flagmun=-1 give "2&investmentField=-1&flag=-1".
		final String weburl=mun
				+"&investmentField=-1&flag="+flagmun;
		// Load-more requests reuse the current count, so a pending load-more reply is also dropped
		// once a new page 1 is sent.
		if(mun==1){
			firstPageRequests++;
		}
		// Copied into a final local so the thread sends the count that was current when the call
		// was made, not a later one.
		final int request=firstPageRequests;
		new Thread() {
			@Override
			public void run() {
					// Each request keeps its own reply, so overlapping loads don't read each other's.
					// A failed request gives null and posts no message.
					String response = GetPostUtil.sendGet("http://finance-app.example/android/products?pageNo=", weburl);
				if (response!= null) {
	                Log.i("response", response);
					// The reply travels in the message to datahandler, on the thread that created
					// the fragment, with the page-1 request count it was sent under. 291 is the
					// code it checks for.
					datahandler.obtainMessage(291, request, 0, response).sendToTarget();
				}
			}
		}.start();
	}   
	/**
	 * Called only from datahandler, so it runs on the main thread and may touch the lists and
	 * views directly. It expects a JSON array of product objects.
	 */
	public void parseJsonMulti(String strResult) { 
        try { 
                Log.i("  222222  ", strResult);
                // A reply that is not a JSON array throws here, before the clear below, so the
                // rows shown so far stay as they are.
                JSONArray jsonArray = new JSONArray(strResult);
                // firstId is set by onCreateView and onRefresh. The first reply that parses clears
                // the old rows, and the flag is then turned off, so later pages append.
                if(firstId){
                	Emptydata();
                	firstId=!firstId;
                }
                //判断用户信息数组是否为空
                if(jsonArray.length()!=0){
                	 for (int i = 0; i < jsonArray.length(); i++) { 
                         JSONObject item = jsonArray.getJSONObject(i);
                         // getString throws JSONException for a missing key. This ends the loop at
                         // the catch: products appended earlier in this page stay, and no 293
                         // message is sent.
                         productId.add(item.getString("productId"));
                         productnamedata.add(item.getString("name"));
                         // Shown as a percentage: an income of "6.5" is stored as "6.5%".
                         Afips_earningsdata.add(item.getString("income")+"%");
                         afips_deadlinedata .add(item.getString("timeLimit"));
                         investment_Field.add(item.getString("investmentField"));
                         // Codes "0", "1" and "2" become the quarterly, half-yearly and yearly
                         // interest labels. Any other value, including an unknown one, becomes the
                         // at-maturity label.
                         if(item.getString("interestMethod").equals("0")){
                        	 afipsServicing_waydata.add("按季付息");
                         }else if(item.getString("interestMethod").equals("1")){
                        	 afipsServicing_waydata.add("半年付息");
                         }else if(item.getString("interestMethod").equals("2")){
                        	 afipsServicing_waydata.add("按年付息");
                         }else{
                        	 afipsServicing_waydata.add("到期付息");
                         }
                         // An empty name is stored as "--" so the cell is not left blank.
                         if(!item.getString("financName").equals("")){
                        	 afipsfinanciers_namedata .add(item.getString("financName"));
                         }else{
                        	 afipsfinanciers_namedata .add("--");
                         }
                         // The test is on the exact text. "0" becomes "--", but "0.0" is kept as
                         // it is.
                         if(!item.getString("netAsset").equals("0")){
                        	 afipsNet_worthdata.add(item.getString("netAsset"));
                         }else{
                        	 afipsNet_worthdata .add("--");
                         }
                         // Exactly "0" or "100" is shown as "--". Any other text is kept.
                         if(!item.getString("assetLiability").equals("0")&&!item.getString("assetLiability").equals("100")){
                        	 afipsAsset_liability_ratiodata.add(item.getString("assetLiability"));
                         } else{
                        	 afipsAsset_liability_ratiodata.add("--");
                         }
                         if(!item.getString("scale").equals("")){
                        	 afipsFinancing_scaledata.add(item.getString("scale"));
                         }else{
                        	 afipsFinancing_scaledata.add("--");
                         }
                         // Exactly "500" or "0" is shown as "--". Any other text is kept.
                         if(!item.getString("mortgageRate").equals("500")&&!item.getString("mortgageRate").equals("0")){
                        	 afipsMortgage_ratesdata.add(item.getString("mortgageRate"));
                         }else{
                        	 afipsMortgage_ratesdata.add("--");
                         }
                         // Kept as raw text with no "--" substitution, because getView parses it
                         // with Double.parseDouble to choose the rating.
                         afipsissuer_power_rankingsdata.add(item.getString("externalEvaluate"));
                 }
                	 // Leaves binding to adphandler, which creates or refreshes the adapter
                	 // depending on firstAdab.
                	 adphandler.sendEmptyMessage(293);
                	
                }else{
					// Sent when a page has no items. It only changes the second argument, and the
					// first stays true.
					Afenterpriseslv.setPullLoadEnable(true,false);
                }
        } catch (JSONException e) { 
                System.out.println("Jsons parse error !"); 
                e.printStackTrace(); 
        } 
	} 
	/**
	 * Clears all twelve lists together so they stay the same length. The adapter is not notified
	 * here; the next 293 message does that.
	 */
	public void Emptydata(){
		productId.clear();
		productnamedata.clear();
		Afips_earningsdata.clear();
    	afips_deadlinedata .clear();
    	afipsServicing_waydata.clear();
    	afipsfinanciers_namedata .clear();
    	afipsNet_worthdata.clear();
    	afipsAsset_liability_ratiodata.clear();
    	afipsFinancing_scaledata.clear();
    	afipsMortgage_ratesdata.clear();
    	afipsissuer_power_rankingsdata.clear();
    	investment_Field.clear();

    	Log.i("$$$$$$$$$$$$$$$", "清空");
	}
	/**
	 * Runs on the fragment's thread and parses the response posted by connectInternet. It keeps
	 * the last reply in response, which onLoadMore checks.
	 */
	Handler datahandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// A reply that a later page-1 request has replaced is dropped.
			if(msg.what==291&&msg.arg1==firstPageRequests){
				// Recorded before the empty check, so an empty reply still reaches onLoadMore's
				// test and stops further paging.
				response = (String) msg.obj;
				// An empty reply skips parsing, so firstId stays set and the rows are left
				// unchanged.
				if(!"[]".equals(response)&&!"".equals(response))
				parseJsonMulti(response);
				Log.i("1111111111111111", "22222222");
			}
			super.handleMessage(msg);
		}
		
	};
	/**
	 * Message 292 comes from oneRefresh and onLoadMore. It stops the XListView refresh and
	 * load-more indicators on the main thread.
	 */
	Handler thandler = new Handler(){
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {

			if(msg.what==292){
				onLoad();
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Handles 293 from parseJsonMulti. Both branches show the list and hide the progress bar.
	 */
	Handler adphandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg.what==293){
				/*Add Adapter*/
				if(firstAdab){
					Log.i("%%%%%%%%%", "MyAdapter(getActivity()");
				myAdapter = new MyAdapter(getActivity(),R.layout.all_financial_productsitem1);
				Afenterpriseslv.setAdapter(myAdapter);
				Afenterpriseslv.setVisibility(View.VISIBLE);
				start_progressbar.setVisibility(View.GONE);
				firstAdab=false;
				}else{
					Log.i("%%%%%%%%%", "notifyDataSetChanged");
					//编辑适配器
					myAdapter.notifyDataSetChanged();
					Afenterpriseslv.setVisibility(View.VISIBLE);
					start_progressbar.setVisibility(View.GONE);
				}
			}
			super.handleMessage(msg);
		}
		
	};
//列表起点
	public class MyAdapter extends BaseAdapter {
		
		/**
		 * Gets the holder of each row this adapter inflates; recycled rows add nothing.
		 */
		public List<hpViewHolder> mHolderList = new ArrayList<hpViewHolder>();
		LayoutInflater mInflater;
		/**
		 * The layout inflated for each row, passed in by adphandler.
		 */
		int id_row_layout=0;
		public MyAdapter(Context context,int id) {
			id_row_layout=id;
			mInflater = LayoutInflater.from(context);
		}
		@Override
		public int getCount() {
			// The row count follows productId alone, so every other list must hold at least as
			// many entries, or getView goes out of range.
			return productId.size();
		}
		@Override
		public Object getItem(int position) {
			// Returns the product id string, not a row object.
			return productId.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		/**
		 * Inflates and wires a row only when there is no view to recycle. It then fills every cell
		 * from the parallel lists at this position and maps the issuer evaluation to a star
		 * rating.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			hpViewHolder holder = null; 
			if (convertView == null) {
				// Inflation and holder setup run while holding the fragment's monitor.
				synchronized (All_productFragment.this) {
					convertView = mInflater.inflate(
							id_row_layout,
							null);
					holder = new hpViewHolder();
					// Each row has its own horizontal scroll view, which is driven by the header
					// scroll view registered below.
					final MyHScrollView scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.afipsphorizontalScrollView1);
					holder.scrollView = scrollView1;
					holder.scrollView.setFocusable(false);
					holder.txt1 = (TextView) convertView.findViewById(R.id.afpsroductname_textView1);
					holder.txt3 = (TextView) convertView.findViewById(R.id.afips_earnings1);
					holder.txt4 = (TextView) convertView.findViewById(R.id.afips_deadline1);
					holder.txt5 = (TextView) convertView.findViewById(R.id.afipsServicing_way1);
					holder.txt6 = (TextView) convertView.findViewById(R.id.afipsfinanciers_name1);
					holder.txt7 = (TextView) convertView.findViewById(R.id.afipsNet_worth1);
					holder.txt8 = (TextView) convertView.findViewById(R.id.afipsAsset_liability_ratio1);
					holder.txt9 = (TextView) convertView.findViewById(R.id.afipsFinancing_scale1);
					holder.txt10 = (TextView) convertView.findViewById(R.id.afipsMortgage_rates1);
					holder.txt11 = (RatingBar) convertView.findViewById(R.id.afipsissuer_power_rankings1);
					// Every newly inflated row adds one listener to the header. When the header
					// scrolls, each listener moves its row to the same offset, so the columns stay
					// aligned with the header.
					final MyHScrollView headSrcrollView = (MyHScrollView) mView
							.findViewById(R.id.afipsphorizontalScrollView);
	
					headSrcrollView
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									scrollView1));
					// Set again for each inflated row. It shows the left arrow, the right arrow or
					// both, depending on whether the header is at its left edge, its right edge or
					// in between.
					headSrcrollView.setOnBorderListener(new MyHScrollView.OnBorderListener() {
	
						@Override
						public void onLeft() {
							left_arrowIV.setVisibility(View.GONE);
							right_arrowIV.setVisibility(View.VISIBLE);
	
						}
	
						@Override
						public void onRight() {
							left_arrowIV.setVisibility(View.VISIBLE);
							right_arrowIV.setVisibility(View.GONE);
						}
	
						@Override
						public void onmiddle() {
							left_arrowIV.setVisibility(View.VISIBLE);
							right_arrowIV.setVisibility(View.VISIBLE);
						}
					});
			
                   
                    convertView.setTag(holder);
                    mHolderList.add(holder);
                    
				}
			}
			else {
				holder = (hpViewHolder) convertView.getTag();
			}
			// All cells are bound on every call, including for recycled views, so no value from a
			// row's earlier position remains.
			holder.txt1.setText(productnamedata.get(position));
			Log.i("假数据", productnamedata.size()+"");
			holder.txt3.setText(Afips_earningsdata.get(position));
			holder.txt4.setText(afips_deadlinedata .get(position));
			holder.txt5.setText(afipsServicing_waydata.get(position));
			holder.txt6.setText(afipsfinanciers_namedata .get(position));
			holder.txt7.setText(afipsNet_worthdata.get(position));
			holder.txt8.setText(afipsAsset_liability_ratiodata.get(position));
			holder.txt9.setText(afipsFinancing_scaledata.get(position));
			holder.txt10.setText(afipsMortgage_ratesdata.get(position));
		     // Maps the evaluation to stars: [0,10) gives 5, [10,32.5) gives 4, [32.5,67.5) gives
		     // 3, [67.5,90) gives 2, and 90 or more gives 1. For example, "45" gives 3 stars. A
		     // negative value matches no branch and leaves the rating the view already had, and
		     // non-numeric text throws NumberFormatException.
		     if(0<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<10){
		    	 holder.txt11.setRating((float)5);
		     }else if(10<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<32.5){
		    	 holder.txt11.setRating((float)4);
		     }else if(32.5<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<67.5){
		    	 holder.txt11.setRating((float)3);
		     }else if(67.5<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<90){
		    	 holder.txt11.setRating((float)2);
		     }else if(90<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))){
		    	 holder.txt11.setRating((float)1);
		     }
			return convertView;
		   }

		 /**
		  * Holds one row's scroll view and copies each header scroll position into it.
		  */
		 class OnScrollChangedListenerImp implements
	        MyHScrollView.OnScrollChangedListener {
	        MyHScrollView mScrollViewArg;
	
	        public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
	            mScrollViewArg = scrollViewar;
	        }
	
	        @Override
	        public void onScrollChanged(int l, int t, int oldl, int oldt) {
	            // Scrolls to the header's absolute offset rather than by a delta, so a row that
	            // missed some events still ends up aligned.
	            mScrollViewArg.smoothScrollTo(l, t);
	        }
	    }
	}
//列表终点		
	private Handler mHandler;
	
	 /** 
    * 停止刷新
    */ 
    private void onLoad() {
    	// Called through thandler and from onRefresh. It ends both the refresh and the load-more
    	// indicator states.
    	Afenterpriseslv.stopRefresh();
    	Afenterpriseslv.stopLoadMore();
    }

	/**
	 * The task is posted with no delay, so it runs on the main thread after the current touch
	 * handling finishes.
	 */
	@Override
	public void onRefresh() {
        //刷新
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
            	// Sets firstId, so parseJsonMulti replaces the rows with the new page 1.
            	firstId=true;
            	mun=1;
            	// When offline no request is sent, but firstId stays true, so whichever page-1
            	// reply is accepted next still replaces the rows.
            	if(isNetwork.isNetworkAvailable(getActivity())){
            		connectInternet();
            	}
            	// The indicator stops right after the request is started, not when the reply
            	// arrives.
            	onLoad();
            }
        }, 0);
	}
	
	/**
	 * Clears the rows before requesting page 1, without using firstId. When offline, neither
	 * happens, and the rows are kept.
	 */
	public void oneRefresh(){
            	mun=1;
            	if(isNetwork.isNetworkAvailable(getActivity())){
            		Emptydata();
            		connectInternet();
            	}
            	// Stops the indicators whether or not a request was sent.
            	thandler.sendEmptyMessage(292);
            }

	@Override
	public void onLoadMore() {
		// Loads the next page only when the last reply was not empty and rows are already shown. A
		// null response passes the string checks, so the productId size check is what blocks
		// paging before the first load.
		mHandler.postDelayed(new Runnable() {
			@Override
            public void run() {
				if(!"[]".equals(response)&&!"".equals(response)&&productId.size()!=0){
					if(isNetwork.isNetworkAvailable(getActivity())){
						// The page advances only when its request is sent.
						mun+=1;
	            		Log.i("num", mun+"");
	            		// The next page is added to the existing adapter instead of replacing it.
	            		firstAdab=false;
	            		connectInternet();
	            	}
				}
                // Stops the load-more indicator even when no request was sent, so the footer does
                // not stay in its loading state.
                thandler.sendEmptyMessage(292);
            }
        }, 0);
	}
	

	//初始化点击的步长
	public void Initialize_data(){
		 // Resets every sort step, including spareSortStep, so each column's next click starts
		 // from step 0.
		 earningsSortStep=0;
		 deadlineSortStep=0;
		 servicingWaySortStep=0;
		 netWorthSortStep=0;
		 assetLiabilityRatioSortStep=0;
		 financingScaleSortStep=0;
		 mortgageRatesSortStep=0;
		 issuerPowerRankingsSortStep=0;
		 financiersNameSortStep=0;
		 spareSortStep=0;
	}
	
	//隐藏箭头方法
	public void hidden(){
		// Hides both arrows of all nine sortable columns, 18 views in all.
		Afips_earnings_uparrow.setVisibility(View.GONE);
		Afips_earnings_downarrow.setVisibility(View.GONE);
		Afips_deadline_uparrow.setVisibility(View.GONE);
		Afips_deadline_downarrow.setVisibility(View.GONE);
		AfipsServicing_way_uparrow.setVisibility(View.GONE);
		AfipsServicing_way_downarrow.setVisibility(View.GONE);
		AfipsNet_worth_uparrow.setVisibility(View.GONE);
		AfipsNet_worth_downarrow.setVisibility(View.GONE);
		AfipsAsset_liability_ratio_uparrow.setVisibility(View.GONE);
		AfipsAsset_liability_ratio_downarrow.setVisibility(View.GONE);
		AfipsFinancing_scale_uparrow.setVisibility(View.GONE);
		AfipsFinancing_scale_downarrow.setVisibility(View.GONE);
		AfipsMortgage_rates_uparrow.setVisibility(View.GONE);
		AfipsMortgage_rates_downarrow.setVisibility(View.GONE);
		Afipsissuer_power_rankings_uparrow.setVisibility(View.GONE);
		Afipsissuer_power_rankings_downarrow.setVisibility(View.GONE);
		afipsfinanciers_name_uparrow.setVisibility(View.GONE);
		afipsfinanciers_name_downarrow.setVisibility(View.GONE);
	}
	/**
	 * Depends on mView, so it can only run after the inflate in onCreateView.
	 */
	private void find() {
		start_progressbar=(LinearLayout) mView.findViewById(R.id.all_progressbar);
		Afenterpriseslv = (XListView) mView.findViewById(R.id.afenterpriseslv);
		left_arrowIV = (ImageView) mView
				.findViewById(R.id.afipsitem1_left_arrowIV);
		right_arrowIV = (ImageView) mView
				.findViewById(R.id.afipsitem1_right_arrowIV);
		Afenterpriseshead = (RelativeLayout) mView.findViewById(R.id.afenterpriseshead);
		Afipsitem1_left_arrowIV = (ImageView) mView
				.findViewById(R.id.afipsitem1_left_arrowIV);
		Afipsitem1_right_arrowIV = (ImageView) mView
				.findViewById(R.id.afipsitem1_right_arrowIV);
		
		//预期收益
		Afips_earningslay = (RelativeLayout) mView.findViewById(R.id.afips_earningslay);
		Afips_earnings = (TextView) mView.findViewById(R.id.afips_earnings);
		Afips_earnings_uparrow = (ImageView) mView.findViewById(R.id.afips_earnings_uparrow);
		Afips_earnings_downarrow = (ImageView) mView.findViewById(R.id.afips_earnings_downarrow);
		//产品期限
		Afips_deadlinelay = (RelativeLayout) mView.findViewById(R.id.afips_deadlinelay);
		afips_deadline = (TextView) mView.findViewById(R.id.afips_deadline);
		Afips_deadline_uparrow = (ImageView) mView.findViewById(R.id.afips_deadline_uparrow);
		Afips_deadline_downarrow = (ImageView) mView.findViewById(R.id.afips_deadline_downarrow);
		//还款方式
		AfipsServicing_waylay = (RelativeLayout) mView.findViewById(R.id.afipsServicing_waylay);
		afipsServicing_way = (TextView) mView.findViewById(R.id.afipsServicing_way);
		AfipsServicing_way_uparrow = (ImageView) mView.findViewById(R.id.afipsServicing_way_uparrow);
		AfipsServicing_way_downarrow = (ImageView) mView.findViewById(R.id.afipsServicing_way_downarrow);
		//发行人
		afipsfinanciers_namelay= (RelativeLayout) mView.findViewById(R.id.afipsfinanciers_namelay);
		afipsfinanciers_name_uparrow= (ImageView) mView.findViewById(R.id.afipsfinanciers_name_uparrow);
		afipsfinanciers_name_downarrow= (ImageView) mView.findViewById(R.id.afipsfinanciers_name_downarrow);
		//净资产
		AfipsNet_worthlay = (RelativeLayout) mView.findViewById(R.id.afipsNet_worthlay);
		afipsNet_worth = (TextView) mView.findViewById(R.id.afipsNet_worth);
		AfipsNet_worth_uparrow = (ImageView) mView.findViewById(R.id.afipsNet_worth_uparrow);
		AfipsNet_worth_downarrow = (ImageView) mView.findViewById(R.id.afipsNet_worth_downarrow);
		//资产负债比
		AfipsAsset_liability_ratiolay = (RelativeLayout) mView.findViewById(R.id.afipsAsset_liability_ratiolay);
		afipsAsset_liability_ratio = (TextView) mView.findViewById(R.id.afipsAsset_liability_ratio);
		AfipsAsset_liability_ratio_uparrow = (ImageView) mView.findViewById(R.id.afipsAsset_liability_ratio_uparrow);
		AfipsAsset_liability_ratio_downarrow = (ImageView) mView.findViewById(R.id.afipsAsset_liability_ratio_downarrow);
		//找财规模
		AfipsFinancing_scalelay = (RelativeLayout) mView.findViewById(R.id.afipsFinancing_scalelay);
		afipsFinancing_scale = (TextView) mView.findViewById(R.id.afipsFinancing_scale);
		AfipsFinancing_scale_uparrow = (ImageView) mView.findViewById(R.id.afipsFinancing_scale_uparrow);
		AfipsFinancing_scale_downarrow = (ImageView) mView.findViewById(R.id.afipsFinancing_scale_downarrow);
		//最大抬押率
		AfipsMortgage_rateslay = (RelativeLayout) mView.findViewById(R.id.afipsMortgage_rateslay);
		afipsMortgage_rates = (TextView) mView.findViewById(R.id.afipsMortgage_rates);
		AfipsMortgage_rates_uparrow = (ImageView) mView.findViewById(R.id.afipsMortgage_rates_uparrow);
		AfipsMortgage_rates_downarrow = (ImageView) mView.findViewById(R.id.afipsMortgage_rates_downarrow);
		//发行人评级
		Afipsissuer_power_rankingslay = (RelativeLayout) mView.findViewById(R.id.afipsissuer_power_rankingslay);
		afipsissuer_power_rankings = (TextView) mView.findViewById(R.id.afipsissuer_power_rankings);
		Afipsissuer_power_rankings_uparrow = (ImageView) mView.findViewById(R.id.afipsissuer_power_rankings_uparrow);
		Afipsissuer_power_rankings_downarrow = (ImageView) mView.findViewById(R.id.afipsissuer_power_rankings_downarrow);
		// Records horizontal touch positions and returns false, so the list still gets every
		// event.
		Afenterpriseslv.setOnTouchListener(new View.OnTouchListener() {
			private float xDown;
			private float xMove;
			private int distanceX;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					xDown = event.getRawX();
				case MotionEvent.ACTION_MOVE:
					xMove = event.getRawX();
					distanceX = (int) (xMove - xDown);
				default:
					break;
				}
				return false;
			}
		});
		// Positions are shifted by one against the data lists: list position 1 reads index 0 of
		// each list.
		Afenterpriseslv
		.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The investment field chooses the detail screen: "INFRASTRUCTURE", "REAL_ESTATE",
				// or the general one for any other value. Each screen gets the row's productId
				// under the "productId" key.
				if(investment_Field.get(position-1).equals("INFRASTRUCTURE")){
					Intent mIntent = new Intent(getActivity(),infrastructure_Products_detailActivity.class);
					mIntent.putExtra("productId", productId.get(position-1));
					startActivity(mIntent);
					// Applied right after startActivity so the new screen slides in from the
					// right.
					getActivity().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}else if(investment_Field.get(position-1).equals("REAL_ESTATE")){
					Intent mIntent = new Intent(getActivity(),Real_estateProducts_detailActivity.class);
					mIntent.putExtra("productId", productId.get(position-1));
					startActivity(mIntent);
					getActivity().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}else{
					Intent mIntent = new Intent(getActivity(),OtherProducts_detailActivity.class);
					mIntent.putExtra("productId", productId.get(position-1));
					startActivity(mIntent);
					getActivity().overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			}
		});
	}
	//排序刷新入口
	private void sortingRefresh(){
		// Hides the list and shows the progress bar right away. adphandler reverses this when the
		// sorted page arrives.
		start_progressbar.setVisibility(View.VISIBLE);
		Afenterpriseslv.setVisibility(View.GONE);
		mun=1;
		//刷新
       mHandler.postDelayed(new Runnable() {
           @Override
           public void run() {
           	 Emptydata();
        	   // When offline, the rows are still cleared, no request is sent, and the progress
        	   // bar stays visible.
        	   if(isNetwork.isNetworkAvailable(getActivity())){
           		connectInternet();
                }
           }
       }, 0);
	}
	/**
	 * Each sortable column follows the same cycle. Step 0 with no column active sets that column's
	 * flag, shows its down arrow and goes to step 1. Step 1 reverses the flag, shows the up arrow
	 * and goes to step 2. Step 2 sets the flag to 0, hides the arrow and returns to step 0. Every
	 * click then clears the rows and reloads page 1 through sortingRefresh.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//预期收益
		case R.id.afips_earningslay:
			// For the earnings column, three clicks set flagmun to 1, then -1, then 0.
			if(earningsSortStep==0){
				mun=1;
				// When any other column is active, the click only clears every sort state and sets
				// flagmun to 0, without starting this column. A second click is needed to sort by
				// it.
				if(earningsSortStep==0&&deadlineSortStep==0&&servicingWaySortStep==0&&netWorthSortStep==0&&assetLiabilityRatioSortStep==0&&financingScaleSortStep==0&&mortgageRatesSortStep==0&&issuerPowerRankingsSortStep==0&&financiersNameSortStep==0){
					flagmun=1;
				   Afips_earnings_downarrow.setVisibility(View.VISIBLE);
				   earningsSortStep++;
				}else{
		        	// A new adapter is built for the unsorted reload, and a progress bar is shown
		        	// while it loads.
		        	firstAdab=true; 
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(earningsSortStep==1){
				Afips_earnings_uparrow.setVisibility(View.VISIBLE);
				Afips_earnings_downarrow.setVisibility(View.GONE);
				// Set to -1 directly here, while the other columns negate their current flag at
				// step 1.
				flagmun=-1;
				earningsSortStep++;
			}else{
				flagmun=0;
				mun=1;
				Afips_earnings_uparrow.setVisibility(View.GONE);
				// Steps back from 2 to 0, so the next click starts the cycle again.
				earningsSortStep=earningsSortStep-2;
			}
	    // Clears the rows at once. sortingRefresh clears them again when its posted task runs,
	    // just before the request.
	    Emptydata();
		sortingRefresh();
		break;
		//产品期限
		case R.id.afips_deadlinelay:
			if(deadlineSortStep==0){
				mun=1;
				if(earningsSortStep==0&&deadlineSortStep==0&&servicingWaySortStep==0&&netWorthSortStep==0&&assetLiabilityRatioSortStep==0&&financingScaleSortStep==0&&mortgageRatesSortStep==0&&issuerPowerRankingsSortStep==0&&financiersNameSortStep==0){
					// For the deadline column, three clicks set flagmun to -2, then 2, then 0.
					flagmun=-2;
		        	   Afips_deadline_downarrow.setVisibility(View.VISIBLE);
		        	   deadlineSortStep++;
				}else{
		        	firstAdab=true; 
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(deadlineSortStep==1){
				Afips_deadline_uparrow.setVisibility(View.VISIBLE);
				Afips_deadline_downarrow.setVisibility(View.GONE);
				// Negating works only because step 0 set a nonzero flag for this column. For
				// example, -2 becomes 2.
				flagmun=-flagmun;
				deadlineSortStep++;
			}else{
				mun=1;
				flagmun=0;
				Afips_deadline_uparrow.setVisibility(View.GONE);
				deadlineSortStep=deadlineSortStep-2;
			}
			Emptydata();
			sortingRefresh();
			break;
		//还款方式
		case R.id.afipsServicing_waylay:
			if(servicingWaySortStep==0){
				mun=1;
				if(earningsSortStep==0&&deadlineSortStep==0&&servicingWaySortStep==0&&netWorthSortStep==0&&assetLiabilityRatioSortStep==0&&financingScaleSortStep==0&&mortgageRatesSortStep==0&&issuerPowerRankingsSortStep==0&&financiersNameSortStep==0){
					// For the servicing-way column, three clicks set flagmun to -3, then 3, then
					// 0.
					flagmun=-3;
	        	   AfipsServicing_way_downarrow.setVisibility(View.VISIBLE);
	        	   servicingWaySortStep++;
				}else{
		        	firstAdab=true; 
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(servicingWaySortStep==1){
				AfipsServicing_way_uparrow.setVisibility(View.VISIBLE);
				AfipsServicing_way_downarrow.setVisibility(View.GONE);
				flagmun=-flagmun;
				servicingWaySortStep++;
			}else{
				mun=1;
				flagmun=0;
				AfipsServicing_way_uparrow.setVisibility(View.GONE);
				servicingWaySortStep=servicingWaySortStep-2;
			}
			Emptydata();
			sortingRefresh();
			break;
		//发行人
		case R.id.afipsfinanciers_namelay:
			if(financiersNameSortStep==0){
				mun=1;
				if(earningsSortStep==0&&deadlineSortStep==0&&servicingWaySortStep==0&&netWorthSortStep==0&&assetLiabilityRatioSortStep==0&&financingScaleSortStep==0&&mortgageRatesSortStep==0&&issuerPowerRankingsSortStep==0&&financiersNameSortStep==0){
					// For the issuer-name column, three clicks set flagmun to -4, then 4, then 0.
					flagmun=-4;
					  afipsfinanciers_name_downarrow.setVisibility(View.VISIBLE);
					  financiersNameSortStep++;
				}else{
		        	firstAdab=true; 
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(financiersNameSortStep==1){
				afipsfinanciers_name_uparrow.setVisibility(View.VISIBLE);
				afipsfinanciers_name_downarrow.setVisibility(View.GONE);
				flagmun=-flagmun;
				financiersNameSortStep++;
			}else{
				mun=1;
				flagmun=0;
				afipsfinanciers_name_uparrow.setVisibility(View.GONE);
				financiersNameSortStep=financiersNameSortStep-2;
			}
			Emptydata();
			sortingRefresh();
			break;
		//净资产
		case R.id.afipsNet_worthlay:
			if(netWorthSortStep==0){
				mun=1;
				if(earningsSortStep==0&&deadlineSortStep==0&&servicingWaySortStep==0&&netWorthSortStep==0&&assetLiabilityRatioSortStep==0&&financingScaleSortStep==0&&mortgageRatesSortStep==0&&issuerPowerRankingsSortStep==0&&financiersNameSortStep==0){
				    AfipsNet_worth_downarrow.setVisibility(View.VISIBLE);
				    // For the net-worth column, three clicks set flagmun to -2, then 2, then 0.
				    flagmun=-2;
				    netWorthSortStep++;
				}else{
		        	firstAdab=true; 
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(netWorthSortStep==1){
				AfipsNet_worth_uparrow.setVisibility(View.VISIBLE);
				AfipsNet_worth_downarrow.setVisibility(View.GONE);
				flagmun=-flagmun;
				netWorthSortStep++;
			}else{
				mun=1;
				flagmun=0;
				AfipsNet_worth_uparrow.setVisibility(View.GONE);
				netWorthSortStep=netWorthSortStep-2;
			}
			Emptydata();
			sortingRefresh();
			break;
		//资产负债比
		case R.id.afipsAsset_liability_ratiolay:
			if(assetLiabilityRatioSortStep==0){
				mun=1;
				if(earningsSortStep==0&&deadlineSortStep==0&&servicingWaySortStep==0&&netWorthSortStep==0&&assetLiabilityRatioSortStep==0&&financingScaleSortStep==0&&mortgageRatesSortStep==0&&issuerPowerRankingsSortStep==0&&financiersNameSortStep==0){
					flagmun=-3;
				   AfipsAsset_liability_ratio_downarrow.setVisibility(View.VISIBLE);
				   assetLiabilityRatioSortStep++;
				}else{
		        	firstAdab=true; 
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(assetLiabilityRatioSortStep==1){
				AfipsAsset_liability_ratio_uparrow.setVisibility(View.VISIBLE);
				AfipsAsset_liability_ratio_downarrow.setVisibility(View.GONE);
				flagmun=-flagmun;
				assetLiabilityRatioSortStep++;
			}else{
				mun=1;
				flagmun=0;
				AfipsAsset_liability_ratio_uparrow.setVisibility(View.GONE);
				assetLiabilityRatioSortStep=assetLiabilityRatioSortStep-2;
			}
			Emptydata();
			sortingRefresh();
			break;
		//找财规模
		case R.id.afipsFinancing_scalelay:
			if(financingScaleSortStep==0){
				mun=1;
				if(earningsSortStep==0&&deadlineSortStep==0&&servicingWaySortStep==0&&netWorthSortStep==0&&assetLiabilityRatioSortStep==0&&financingScaleSortStep==0&&mortgageRatesSortStep==0&&issuerPowerRankingsSortStep==0&&financiersNameSortStep==0){
					// For the financing-scale column, three clicks set flagmun to -4, then 4, then
					// 0.
					flagmun=-4;
		        	   AfipsFinancing_scale_downarrow.setVisibility(View.VISIBLE);
		        	   financingScaleSortStep++;
				}else{
		        	firstAdab=true; 
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(financingScaleSortStep==1){
				AfipsFinancing_scale_uparrow.setVisibility(View.VISIBLE);
				AfipsFinancing_scale_downarrow.setVisibility(View.GONE);
				flagmun=-flagmun;
				financingScaleSortStep++;
			}else{
				mun=1;
				flagmun=0;
				AfipsFinancing_scale_uparrow.setVisibility(View.GONE);
				financingScaleSortStep=financingScaleSortStep-2;
			}
			Emptydata();
			sortingRefresh();
			break;
		//最大抬押率
		case R.id.afipsMortgage_rateslay:
			if(mortgageRatesSortStep==0){
				mun=1;
				if(earningsSortStep==0&&deadlineSortStep==0&&servicingWaySortStep==0&&netWorthSortStep==0&&assetLiabilityRatioSortStep==0&&financingScaleSortStep==0&&mortgageRatesSortStep==0&&issuerPowerRankingsSortStep==0&&financiersNameSortStep==0){
					// For the mortgage-rate column, three clicks set flagmun to -5, then 5, then
					// 0.
					flagmun=-5;
		        	   AfipsMortgage_rates_downarrow.setVisibility(View.VISIBLE);
		        	   mortgageRatesSortStep++;
				}else{
		        	firstAdab=true; 
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(mortgageRatesSortStep==1){
				AfipsMortgage_rates_uparrow.setVisibility(View.VISIBLE);
				AfipsMortgage_rates_downarrow.setVisibility(View.GONE);
				flagmun=-flagmun;
				mortgageRatesSortStep++;
			}else{
				mun=1;
				flagmun=0;
				AfipsMortgage_rates_uparrow.setVisibility(View.GONE);
				mortgageRatesSortStep=mortgageRatesSortStep-2;
			}
			Emptydata();
			sortingRefresh();
			break;
		//发行人评级
		case R.id.afipsissuer_power_rankingslay:
			if(issuerPowerRankingsSortStep==0){
				mun=1;
				if(earningsSortStep==0&&deadlineSortStep==0&&servicingWaySortStep==0&&netWorthSortStep==0&&assetLiabilityRatioSortStep==0&&financingScaleSortStep==0&&mortgageRatesSortStep==0&&issuerPowerRankingsSortStep==0&&financiersNameSortStep==0){
					// This column starts with a positive flag, so three clicks give 6, then -6,
					// then 0.
					flagmun=6;
		          Afipsissuer_power_rankings_downarrow.setVisibility(View.VISIBLE);
		          issuerPowerRankingsSortStep++;
				}else{
		        	firstAdab=true; 
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(issuerPowerRankingsSortStep==1){
				Afipsissuer_power_rankings_uparrow.setVisibility(View.VISIBLE);
				Afipsissuer_power_rankings_downarrow.setVisibility(View.GONE);
				flagmun=-flagmun;
				issuerPowerRankingsSortStep++;
			}else{
				mun=1;
				flagmun=0;
				Afipsissuer_power_rankings_uparrow.setVisibility(View.GONE);
				issuerPowerRankingsSortStep=issuerPowerRankingsSortStep-2;
			}
			Emptydata();
			sortingRefresh();
			break;
		default:
			break;
		}
	}

	/**
	 * Forwards each touch on the list to the header scroll view. The header then scrolls, and the
	 * listeners added in getView move each row to match. Returning false lets the list handle the
	 * same event for vertical scrolling and item clicks.
	 */
	class ListViewAndHeadViewTouchLinstener implements
			android.view.View.OnTouchListener {

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Looked up on every touch event from mView instead of being kept in a field.
			MyHScrollView headSrcrollView = (MyHScrollView) mView
					.findViewById(R.id.afipsphorizontalScrollView);
			headSrcrollView.onTouchEvent(event);
			return false;
		}
	}


	
		
}
