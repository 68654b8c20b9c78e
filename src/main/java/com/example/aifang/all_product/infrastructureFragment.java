/*
 * Fetches pages of product rows as JSON arrays from a web endpoint and shows them in a
 * pull-to-refresh, load-more list whose rows scroll sideways in step with a column header.
 * onCreateView finds the views, hides the sort arrows and calls connectInternet. That method runs
 * the GET on a new thread and posts the reply to datahandler, which calls parseJsonMulti.
 * parseJsonMulti fills parallel per-column string lists and posts to adphandler, which creates or
 * notifies the adapter. Refresh, load-more and header clicks change the shared page number (mun),
 * sort code (flagmun) and the flags firstId and firstAdab before each request, and the handlers
 * read them when replies arrive.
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
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.aifang.detailed_list.MyHScrollView;
import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class infrastructureFragment extends Fragment implements View.OnClickListener, XListView.IXListViewListener{
	
	/**
	 * mun starts at 1. onLoadMore adds one, refresh and sorting reset it to 1, and datahandler
	 * steps it back after a failed load-more. flagmun is sent as the flag parameter. It is 0 for
	 * no sort, a per-column code on a column's first click, the negated code on its second click,
	 * and 0 again on the third.
	 */
	private int start=0,mun=1,flagmun=0;//mun开始页码参数   flagmun排序参数
	// Counts the page-1 requests. A page-1 request replaces every request before it, so only
	// replies sent under the latest count are parsed.
	private int firstPageRequests=0;
	/**
	 * When true, the next reply that parses as a JSON array clears all row lists before its rows
	 * are appended, and the flag then flips to false. That happens even if the array is empty,
	 * which clears the shown rows. onCreateView and onRefresh set it.
	 */
	private boolean firstId=false;//第一次获取的数据，firstId用于第一次获取后清空list参数
	private static int refreshCnt = 0;
	/**
	 * Both arrows are driven by the header's border listener set in getView. Only the right arrow
	 * shows at the left edge, only the left arrow shows at the right edge, and both show in
	 * between.
	 */
	private ImageView right_arrowIV,left_arrowIV;//信息点箭头

	/**
	 * Clickable header cells of the sortable columns; onCreateView registers this fragment as the
	 * click listener of twelve of them.
	 */
	private RelativeLayout annual_earningslay,product_deadlinelay,Servicing_waylay,Net_worthlay,
	Asset_liability_ratiolay,Financing_scalelay,Mortgage_rateslay,issuer_power_rankingslay,
	GDPlay,inGeneral_revenuelay,Load_factorlay,Debt_ratioslay,afipsfinanciers_namelay;//年收益 ，产品期限，付息方式，财务顾问名称，净值(万元)，

	/**
	 * A column's down arrow shows on its first click and its up arrow on its second click; the
	 * third click calls hidden(), which hides both arrows of every column.
	 */
	private ImageView annual_earnings_downarrow,annual_earnings_uparrow,//年收益箭头
	product_deadline_downarrow,product_deadline_uparrow,
	Servicing_way_downarrow,Servicing_way_uparrow,
	Net_worth_downarrow,Net_worth_uparrow,
	Asset_liability_ratio_downarrow,Asset_liability_ratio_uparrow,
	Financing_scale_downarrow,Financing_scale_uparrow,
	Mortgage_rates_downarrow,Mortgage_rates_uparrow,
	issuer_power_rankings_downarrow,issuer_power_rankings_uparrow,
	afipsfinanciers_name_downarrow,afipsfinanciers_name_uparrow,
	GDP_downarrow,GDP_uparrow,inGeneral_revenue_uparrow,
	inGeneral_revenue_downarrow,Load_factor_downarrow,Load_factor_uparrow,
	Debt_ratios_uparrow,Debt_ratios_downarrow;
	
	/**
	 * Last reply body. onLoadMore reads it: "" marks a failed request and "[]" marks no more rows,
	 * and both stop further pages. It starts as null, which matches neither value, so the first
	 * load-more is allowed.
	 */
	private String response; //response用户接收服务端的返回数据
	/**
	 * Parallel lists indexed by row. Each parsed product appends one entry to each list, so index
	 * i in every list describes the same product. The adapter takes its row count from productId
	 * and reads the other lists at the same index.
	 */
	private ArrayList<String>  productId= new ArrayList<String>(),
			productnamedata=new ArrayList<String>(),investment_Field=new ArrayList<String>(),
			Afips_earningsdata=new ArrayList<String>(),afips_deadlinedata=new ArrayList<String>(),
			afipsServicing_waydata=new ArrayList<String>(),
			afipsfinanciers_namedata=new ArrayList<String>(),
			afipsNet_worthdata=new ArrayList<String>(),afipsAsset_liability_ratiodata=new ArrayList<String>(),
			afipsFinancing_scaledata=new ArrayList<String>(),afipsMortgage_ratesdata=new ArrayList<String>(),
			afipsissuer_power_rankingsdata=new ArrayList<String>(),
			GDPdata= new ArrayList<String>(),inGeneral_revenuedata= new ArrayList<String>(),
			Load_factordata= new ArrayList<String>(),Debt_ratiosdata= new ArrayList<String>();//定义集合保存产品名称
	
	/**
	 * Runs refresh, load-more and sort work with zero delay, so it executes after the current
	 * listener callback returns rather than inside it.
	 */
	private Handler mHandler;//网络请求延迟
	private final String[] yield_strs = { "全部","大于8%","大于9%","大于12%","全部","大于8%","大于9%","停售","预定","大于8%","大于9%","大于12%","kk","l" };//年收益字符串
	/**
	 * Per-column click counters cycle 0, 1, 2 and then back to 0. The Load_factor and Debt_ratios
	 * headers use productDeadlineState and servicingWayState as their counters instead of counters
	 * of their own. All of these, including sortStateK, sortStateM and sortStateN, are reset
	 * together by Initialize_data.
	 */
	private int annualEarningsState=0,productDeadlineState=0,servicingWayState=0, //确定那个排序按的标志位
	netWorthState=0,assetLiabilityState=0,financingScaleState=0,mortgageRatesState=0,
	issuerPowerState=0,gdpState=0,generalRevenueState=0,
	sortStateK=0,sortStateM=0,sortStateN=0;
	
	private XListView infrastructurelv;//xListView 控件
	/**
	 * Shown while a page-1 load is pending; adphandler hides it once rows are bound.
	 */
	private LinearLayout start_progressbar;//主界面加载进度条
	
	private RelativeLayout mHead;
	private MyAdapter myAdapter;
	/**
	 * When true, the next 293 message builds a new adapter and attaches it to the list; otherwise
	 * it calls notifyDataSetChanged on the adapter already attached. It is set on view creation
	 * and when a sort click clears another column's sort.
	 */
	private boolean firstAdab= true;
	/**
	 * Root of the inflated layout. find(), getView and the touch listener search it for views, so
	 * it must be set before any of them run.
	 */
	private View mView;
	  /**
	   * 更新列表组件
	   */
	Handler datahandler = new Handler() {
		// Runs on the thread that created this handler, so parseJsonMulti and the list updates
		// never run on the request thread.
		public void handleMessage(Message msg) {
			// A reply that a later page-1 request has replaced is dropped.
			if(msg.what==291&&msg.arg1==firstPageRequests){
				// The reply comes in the message and is kept in response for onLoadMore. A body
				// of "" (a failed request) is not parsed, so the list keeps its current rows, and
				// a failed load-more steps its page back; "[]" is parsed and turns off load-more.
				response=(String) msg.obj;
				if(!"".equals(response)){
					parseJsonMulti(response);	
				}else if(mun>1){
					// Example: load-more raised mun from 2 to 3 and page 3 came back "", so mun
					// returns to 2 and the next load-more asks for page 3 again.
					mun=mun-1;
				}
				Log.i("1111111111111111", "22222222");
				
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Message 292 is sent by onLoadMore after it decides whether to request a page; it stops the
	 * list's refresh and load-more indicators.
	 */
	Handler thandler = new Handler() {
		@SuppressLint("HandlerLeak") 
		public void handleMessage(Message msg) {
			if(msg.what==292){
					onLoad();
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Message 293 is sent by parseJsonMulti after it appends a page or finds the array empty. The
	 * first message after firstAdab is set creates the adapter; later messages only notify it.
	 * Both paths show the list and hide the spinner.
	 */
	Handler adphandler = new Handler() {
		public void handleMessage(Message msg) {
			if(msg.what==293){
				if (firstAdab) {
					Log.i("%%%%%%%%%", "MyAdapter(getActivity()");
					myAdapter = new MyAdapter(getActivity(),
							R.layout.infrastructureitem1);
					infrastructurelv.setAdapter(myAdapter);
					infrastructurelv.setVisibility(View.VISIBLE);
					start_progressbar.setVisibility(View.GONE);
					firstAdab=false;
				} else {
					Log.i("%%%%%%%%%", "notifyDataSetChanged");
					myAdapter.notifyDataSetChanged();
					infrastructurelv.setVisibility(View.VISIBLE);
					start_progressbar.setVisibility(View.GONE);
				}
			
			}
			super.handleMessage(msg);
		}
	};
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// The view is not attached to the container here; the fragment returns it instead. find()
		// reads mView, so mView must be assigned before find() runs.
		mView = inflater.inflate(R.layout.infrastructure, container, false);
		right_arrowIV = (ImageView) mView.findViewById(R.id.infrastructure_right_arrowIV);
		// Reset because a recreated view needs a new adapter attached to its new list view; it
		// starts again from page 1 and replaces the rows kept from the last view.
		firstAdab = true;
		firstId = true;
		mun = 1;
		
		// Must come before hidden() and the listener setup below, which use the fields that find()
		// assigns.
		find();
		
		hidden();
		// Starts the page-1 load with whatever sort code flagmun holds; the list stays hidden
		// until adphandler receives 293.
		connectInternet();

		// The header starts scrolled fully left, so only the right arrow is shown.
		right_arrowIV.setVisibility(View.VISIBLE);
		left_arrowIV.setVisibility(View.GONE);
		
		infrastructurelv.setVisibility(View.GONE);
		//头布局滑动时，listview动画监听  1
		infrastructurelv.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		
		annual_earningslay.setOnClickListener(this);
		product_deadlinelay.setOnClickListener(this);
		Servicing_waylay.setOnClickListener(this);
		Net_worthlay.setOnClickListener(this);
		Asset_liability_ratiolay.setOnClickListener(this);
		Financing_scalelay.setOnClickListener(this);
		Mortgage_rateslay.setOnClickListener(this);
		issuer_power_rankingslay.setOnClickListener(this);
		inGeneral_revenuelay.setOnClickListener(this);
		GDPlay.setOnClickListener(this);
		Load_factorlay.setOnClickListener(this);
		Debt_ratioslay.setOnClickListener(this);
		
		mHandler = new Handler();
		//设置xlistview容许加载更多数据
		infrastructurelv.setPullLoadEnable(true,true);
		// 设置xlistview监听
		infrastructurelv.setXListViewListener(this);
		return mView;
	}
	
	
	//超级箭头状态灰色隐藏
	public void hidden(){
		// Hides both arrows of all twelve sortable columns. It runs at view creation and on a
		// column's third click, which ends that column's sort.
		annual_earnings_downarrow.setVisibility(View.GONE);
		annual_earnings_uparrow.setVisibility(View.GONE);
		product_deadline_downarrow.setVisibility(View.GONE);
		product_deadline_uparrow.setVisibility(View.GONE);
		Servicing_way_downarrow.setVisibility(View.GONE);
		Servicing_way_uparrow.setVisibility(View.GONE);
		Net_worth_downarrow.setVisibility(View.GONE);
		Net_worth_uparrow.setVisibility(View.GONE);
		Asset_liability_ratio_downarrow.setVisibility(View.GONE);
		Asset_liability_ratio_uparrow.setVisibility(View.GONE);
		Financing_scale_downarrow.setVisibility(View.GONE);
		Financing_scale_uparrow.setVisibility(View.GONE);
		Mortgage_rates_downarrow.setVisibility(View.GONE);
		Mortgage_rates_uparrow.setVisibility(View.GONE);
		issuer_power_rankings_downarrow.setVisibility(View.GONE);
		issuer_power_rankings_uparrow.setVisibility(View.GONE);
		GDP_downarrow.setVisibility(View.GONE);
		GDP_uparrow.setVisibility(View.GONE);
		inGeneral_revenue_uparrow.setVisibility(View.GONE);
		inGeneral_revenue_downarrow.setVisibility(View.GONE);
		Load_factor_downarrow.setVisibility(View.GONE);
		Load_factor_uparrow.setVisibility(View.GONE);
		Debt_ratios_uparrow.setVisibility(View.GONE);
		Debt_ratios_downarrow.setVisibility(View.GONE);
	}
	
	/**
	 * Called right after a refresh is dispatched and on message 292 after a load-more. It ends the
	 * indicators without waiting for the reply.
	 */
	private void onLoad() {
		infrastructurelv.stopRefresh();
		infrastructurelv.stopLoadMore();
	}
	
	// 重点在这个子定义的MyAdapter,进行定制
	public class MyAdapter extends BaseAdapter {
		/**
		 * Binds rows straight from the fragment's lists rather than keeping a copy, so parsed rows
		 * appear after notifyDataSetChanged.
		 */
		LayoutInflater mInflater;
		int id_row_layout; // 每列的小控件
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

		/**
		 * id_row_layout is the layout inflated for each new row.
		 */
		public MyAdapter(Context context, int id_row_layout) {
			super();
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context); // Get LayoutInflater object.
		}

		@Override
		public int getCount() {
			
			// Every other list read in getView must be at least this long, or get(position) throws
			// IndexOutOfBoundsException.
			return productId.size();
		}

		@Override
		public Object getItem(int position) {
			return productId.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {
			ViewHolder holder;
		    
			// Only a newly inflated row gets the header link and the listeners. A recycled row
			// already has them and only has its texts reset below.
			if (convertView == null) {
				//自定义的代码块同步
				synchronized (infrastructureFragment.this) {
					convertView = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();
					/** ListView水平USE! */
					MyHScrollView scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.inhorizontalScrollView1);
					holder.scrollView=scrollView1;
					holder.scrollView.setFocusable(false);
					

					holder.txt1 = (TextView) convertView.findViewById(R.id.inroductname_textView1);
					holder.txt2 = (TextView) convertView.findViewById(R.id.inannual_earnings1);
					holder.txt3 = (TextView) convertView.findViewById(R.id.inproduct_deadline1);
					holder.txt4 = (TextView) convertView.findViewById(R.id.inServicing_way1);
					holder.txt5 = (TextView) convertView.findViewById(R.id.infinanciers_name1);
					holder.txt6 = (TextView) convertView.findViewById(R.id.inNet_worth1);
					holder.txt7 = (TextView) convertView.findViewById(R.id.inAsset_liability_ratio1);
					holder.txt8 = (TextView) convertView.findViewById(R.id.inFinancing_scale1);
					holder.txt9 = (TextView) convertView.findViewById(R.id.inMortgage_rates1);
					holder.txt10 = (RatingBar) convertView.findViewById(R.id.afipsissuer_power_rankings1);
					holder.txt11 = (TextView) convertView.findViewById(R.id.inGDP1);
					holder.txt12 = (TextView) convertView.findViewById(R.id.inGeneral_revenue1);
					holder.txt13 = (TextView) convertView.findViewById(R.id.Load_factor1);
					holder.txt14 = (TextView) convertView.findViewById(R.id.Debt_ratios1);
					// End ListView水平USE...

					// 添加HScrollView

					MyHScrollView headSrcrollView = (MyHScrollView) mView.findViewById(R.id.inhorizontalScrollView);
					headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
					// Keeps the left and right arrows in step with the header's position, so they
					// show which sides have more columns.
					headSrcrollView.setOnBorderListener(new MyHScrollView.OnBorderListener(){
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

						//当滚动停止时(最左，最右可以确定);
						@Override
						public void onmiddle() {
							left_arrowIV.setVisibility(View.VISIBLE);
							right_arrowIV.setVisibility(View.VISIBLE);
						}
					});

					// The tag lets a recycled convertView return its holder without repeating the
					// findViewById calls.
					convertView.setTag(holder);
					mHolderList.add(holder);
					 
				}
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// 设置资源
			
			holder.txt1.setText(productnamedata.get(position));
			holder.txt2.setText(Afips_earningsdata.get(position));
			holder.txt3.setText(afips_deadlinedata.get(position));
			holder.txt4.setText(afipsServicing_waydata.get(position));
			holder.txt5.setText(afipsfinanciers_namedata.get(position));
			holder.txt6.setText(afipsNet_worthdata.get(position));
			holder.txt7.setText(afipsAsset_liability_ratiodata.get(position));
			holder.txt8.setText(afipsFinancing_scaledata.get(position));
			holder.txt9.setText(afipsMortgage_ratesdata.get(position));
			// 外部评级数值越小，星级越高
			if(0.0<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<10.0){
				holder.txt10.setRating(5);
			}else if(10.0<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<32.5){
				holder.txt10.setRating(4);
			}else if(32.5<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<67.5){
				holder.txt10.setRating(3);
			}else if(67.5<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<90){
				holder.txt10.setRating(2);
			}else if(90.0<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<=100){
				holder.txt10.setRating(1);
			}
			holder.txt11.setText(GDPdata.get(position));
			holder.txt12.setText(inGeneral_revenuedata.get(position));
			holder.txt13.setText(Load_factordata.get(position));
			holder.txt14.setText(Debt_ratiosdata.get(position));
			
			return convertView;
		} // End -- getView

		/**
		 * Caches one row's views; txt10 is the star bar, not a text view.
		 */
		class ViewHolder {
			TextView txt1, txt2, txt3, 
			txt4, txt5, txt6, txt7, txt8, txt9;
			public TextView txt11, txt12;
			TextView txt13, txt14;
			TextView inphorCall_TeV;
			RatingBar txt10;
			HorizontalScrollView scrollView;
		}

		/**
		 * Links the header scroll to one row. Each header scroll change moves that row to the same
		 * offset.
		 */
		class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public  OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}

	}// End --  class MyAdapter
	
	// ListView与HeadView关于滑动的监听器
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		/**
		 * Hands every touch on the list to the header scroll view, so a sideways swipe over the
		 * rows scrolls the header, which then scrolls the rows through their listeners.
		 */
		public boolean onTouch(View view, MotionEvent event) {
			//当在列头 和 listView控件上touch时，将这个touch的事件分发给 ScrollView
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mView
					.findViewById(R.id.inhorizontalScrollView);
			headSrcrollView.onTouchEvent(event);
			//重要: 记住，一定要return false，这样listView自己的touch时间还是能够处理的。
			return false;
		}
	}

	@Override
	public void onRefresh() {
		// Zero delay, so the reload runs after the XListView callback returns.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The rows are not cleared here. The old list stays visible until the reply
				// arrives and parseJsonMulti clears it because of firstId, unlike sortingRefresh,
				// which empties the list at once.
				firstId=true;
				mun=1;
				isNetwork net = new isNetwork();
				// Offline, no request is made and the refresh only stops the indicators.
				if(net.isNetworkAvailable(getActivity())){
					connectInternet();
				}
				// Stops the pull indicator at once; the reply updates the rows later through
				// datahandler.
				onLoad();
			}
		}, 0);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// null, which is the value before any reply, passes this check. Both "" and "[]"
				// block further pages until a refresh or a sort stores a new response.
				if(!"[]".equals(response)&&!"".equals(response)){
					isNetwork net1 = new isNetwork();
					if(net1.isNetworkAvailable(getActivity())){
						// The page number advances only when some rows are already shown, so a
						// load-more on an empty list requests the current page again, and only
						// when the request is sent.
						if( productId.size()!=0){
							mun=mun+1;
						}
						
						Log.i("num",mun+"");
						// Makes the reply notify the adapter already attached instead of creating
						// a new one.
						firstAdab=false;
						connectInternet();
					}
				}
				// Sent whether or not a request went out, so the load-more indicator always stops.
				thandler.sendEmptyMessage(292);
				
				
			}
		}, 0);
	}

	private void connectInternet(){
		// Each request fixes its query when it is made. This is appended to a base URL that ends
		// in "pageNo=". Page 2 sorted with code -2 therefore requests
		// "...pageNo=2&investmentField=0&flag=-2".
		final String weburl=mun+"&investmentField="+0+"&flag="+flagmun;
		if(mun==1){
			firstPageRequests++;
		}
		// Captured on this thread before the worker starts, so a later page-1 request cannot
		// change the count this reply carries.
		final int request=firstPageRequests;
		// Each call starts its own thread with no cancellation. Replies can arrive in any order,
		// and only the page-1 counter orders them.
		new Thread(){
			@Override
			public void run() {
				// The reply stays in this thread's own variable. A null result posts no message,
				// and the list keeps its current rows.
				Log.i("1111111111111111","11111111111111111");
				Log.i("1111111111111111",weburl);
				String response = GetPostUtil.sendGet("http://products-host.example/android/products?pageNo=",weburl);
				Log.i("response", String.valueOf(response));
				if(response!=null){
					// This runs on a worker thread; the reply reaches the UI thread only through
					// message 291, with the page-1 request count it was sent under.
					datahandler.obtainMessage(291, request, 0, response).sendToTarget();
				}
			}
		}.start();
	}
	
	
	/**
	 * 接收数据
	 * @param strResult
	 */
	public void parseJsonMulti(String strResult) {
		// The whole reply is parsed into a JSONArray before anything is cleared. A body that is
		// not a JSON array throws here, so the current rows stay and no 293 message is sent.
		try {
			JSONArray jsonArray = new JSONArray(strResult);			
			// Runs even when the array is empty, so an empty page-1 reply clears the shown rows.
			if(firstId){
				Emptydata();				
				firstId = !firstId;				
			}
			if(jsonArray.length()!=0){
				// Formats the two government ratios to two decimals; for example "3.456" becomes
				// "3.46" and "0.1" becomes "0.10".
				DecimalFormat df = new DecimalFormat("0.00");
				for(int i=0;i<jsonArray.length();i++){
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					productId.add(jsonObj.getString("productId"));
					productnamedata.add(jsonObj.getString("name"));
					// The percent sign is added here, so "8.5" is shown as "8.5%".
					Afips_earningsdata.add(jsonObj.getString("income")+"%");
					afips_deadlinedata.add(jsonObj.getString("timeLimit"));
					investment_Field.add(jsonObj.getString("investmentField"));
					// Codes "0", "1" and "2" map to quarterly, semiannual and annual interest; any
					// other value, including an unknown code, maps to payment at maturity.
					if(jsonObj.getString("interestMethod").equals("0")){
						afipsServicing_waydata.add("按季付息");
					}else if(jsonObj.getString("interestMethod").equals("1")){
						afipsServicing_waydata.add("半年付息");
					}else if(jsonObj.getString("interestMethod").equals("2")){
						afipsServicing_waydata.add("按年付息");
					}else{
						afipsServicing_waydata.add("到期付息");
					}
					// Each field has its own placeholder rule and shows "--" when it matches.
					// Matching is an exact string test, so netAsset "0.0" does not match "0" and
					// is shown as it stands.
					if(jsonObj.getString("financName").equals("")){
						afipsfinanciers_namedata.add("--");
					}else{
						afipsfinanciers_namedata.add(jsonObj.getString("financName"));
					}
					if(jsonObj.getString("netAsset").equals("0")){
						afipsNet_worthdata.add("--");
					}else{
						afipsNet_worthdata.add(jsonObj.getString("netAsset"));//净值(万元)
					}
					// Both "0" and "100" count as no data for the asset-liability ratio.
					if(jsonObj.getString("assetLiability").equals("0")||jsonObj.getString("assetLiability").equals("100")){
						afipsAsset_liability_ratiodata.add("--");
					}else{
						afipsAsset_liability_ratiodata.add(jsonObj.getString("assetLiability"));
					}
					if(jsonObj.getString("scale").equals("")){
						afipsFinancing_scaledata.add("--");
					}else{
						afipsFinancing_scaledata.add(jsonObj.getString("scale"));//融资规模
					}
					// A mortgageRate of "500" or "0" shows as "--".
					if(jsonObj.getString("mortgageRate").equals("500")||jsonObj.getString("mortgageRate").equals("0")){
						afipsMortgage_ratesdata.add("--");
					}else{
						afipsMortgage_ratesdata.add(jsonObj.getString("mortgageRate"));//抵押率
					}
					// Kept as raw text; getView parses it to choose the star count.
					afipsissuer_power_rankingsdata.add(jsonObj.getString("externalEvaluate"));
					if(jsonObj.getString("gdp").equals("0")){
						GDPdata.add("--");
					}else{
						GDPdata.add(jsonObj.getString("gdp"));//GDP值
					}
					if(jsonObj.getString("generalIncome").equals("")){
						inGeneral_revenuedata.add("--");
					}else{
						inGeneral_revenuedata.add(jsonObj.getString("generalIncome"));//一般预算收入(万元)
					}
					// "1.0", "" and the text "null" show as "--". "1.00" is not in this list, so
					// it formats to "1.00", unlike the debt rate below. Other non-numeric text
					// makes parseDouble throw NumberFormatException, which the JSONException catch
					// does not cover.
					if(jsonObj.getString("governmentBudgetDeficit").equals("1.0")||jsonObj.getString("governmentBudgetDeficit").equals("")||jsonObj.getString("governmentBudgetDeficit").equals("null")){
						Load_factordata.add("--");
					}else{
						Load_factordata.add(df.format(Double.parseDouble(jsonObj.getString("governmentBudgetDeficit"))));//政府一般预算赤字率
					}
					// Unlike the deficit rate, this list also treats "1.00" as no data.
					if(jsonObj.getString("governmentDebtRate").equals("1.0")||jsonObj.getString("governmentDebtRate").equals("")||jsonObj.getString("governmentDebtRate").equals("null")||jsonObj.getString("governmentDebtRate").equals("1.00")){
						Debt_ratiosdata.add("--");
					}else{
						Debt_ratiosdata.add(df.format(Double.parseDouble(jsonObj.getString("governmentDebtRate"))));//政府债务率
					}
				}
				// One message per page; adphandler then binds or refreshes every row in the lists.
				adphandler.sendEmptyMessage(293);
				
			}else{
				// An empty array turns load-more off (second argument false) while pull-to-refresh
				// stays enabled; the adapter message still shows the list in place of the spinner.
				infrastructurelv.setPullLoadEnable(true,false);
				adphandler.sendEmptyMessage(293);
			}
			
		} catch (JSONException e) {
			// A missing key also lands here. No 293 message is sent for this reply, so the list is
			// not refreshed.
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}

	}
	
	/**
	 * Empties the lists the adapter reads. Callers follow it with a reload, and the adapter shows
	 * nothing until the next 293 message.
	 */
	public void Emptydata(){
		productId.clear();
		productnamedata.clear();
		Afips_earningsdata.clear();
		afips_deadlinedata.clear();
		afipsServicing_waydata.clear();
		afipsfinanciers_namedata.clear();
		afipsNet_worthdata.clear();
		afipsAsset_liability_ratiodata.clear();
		afipsFinancing_scaledata.clear();
		afipsMortgage_ratesdata.clear();
		afipsissuer_power_rankingsdata.clear();
		GDPdata.clear();
		inGeneral_revenuedata.clear();
		Load_factordata.clear();
		Debt_ratiosdata.clear();
	}

	
	//+ 初始化控件
	
	public void find() {
		// Every lookup searches mView, so onCreateView must inflate it before calling this.
		start_progressbar=(LinearLayout) mView.findViewById(R.id.all_progressbar);
		
		left_arrowIV = (ImageView) mView.findViewById(R.id.infrastructure_left_arrowIV);
		right_arrowIV = (ImageView) mView.findViewById(R.id.infrastructure_right_arrowIV);
		
		
		//排序控制初始化
		annual_earningslay = (RelativeLayout) mView.findViewById(R.id.inannual_earningslay);//年收益
		annual_earnings_downarrow = (ImageView) mView.findViewById(R.id.inannual_earnings_downarrow);
		annual_earnings_uparrow = (ImageView) mView.findViewById(R.id.inannual_earnings_uparrow);
		product_deadlinelay = (RelativeLayout) mView.findViewById(R.id.inproduct_deadlinelay);//产品期限
		product_deadline_downarrow = (ImageView) mView.findViewById(R.id.inproduct_deadline_downarrow);
		product_deadline_uparrow = (ImageView) mView.findViewById(R.id.inproduct_deadline_uparrow);
		Servicing_waylay = (RelativeLayout) mView.findViewById(R.id.inServicing_waylay);//付息方式
		Servicing_way_downarrow = (ImageView) mView.findViewById(R.id.inServicing_way_downarrow);
		Servicing_way_uparrow = (ImageView) mView.findViewById(R.id.inServicing_way_uparrow);
		Net_worthlay = (RelativeLayout) mView.findViewById(R.id.inNet_worthlay);//净值(万元)
		Net_worth_downarrow = (ImageView) mView.findViewById(R.id.inNet_worth_downarrow);
		Net_worth_uparrow = (ImageView) mView.findViewById(R.id.inNet_worth_uparrow);
		Asset_liability_ratiolay = (RelativeLayout) mView.findViewById(R.id.inAsset_liability_ratiolay);//资产负债率
		Asset_liability_ratio_downarrow = (ImageView) mView.findViewById(R.id.inAsset_liability_ratio_downarrow);
		Asset_liability_ratio_uparrow = (ImageView) mView.findViewById(R.id.inAsset_liability_ratio_uparrow);
		Financing_scalelay = (RelativeLayout) mView.findViewById(R.id.inFinancing_scalelay);//融资规模(万元)
		Financing_scale_downarrow = (ImageView) mView.findViewById(R.id.inFinancing_scale_downarrow);
		Financing_scale_uparrow = (ImageView) mView.findViewById(R.id.inFinancing_scale_uparrow);
		Mortgage_rateslay = (RelativeLayout) mView.findViewById(R.id.inMortgage_rateslay);//抵押率
		Mortgage_rates_downarrow = (ImageView) mView.findViewById(R.id.inMortgage_rates_downarrow);
		Mortgage_rates_uparrow = (ImageView) mView.findViewById(R.id.inMortgage_rates_uparrow);
		issuer_power_rankingslay = (RelativeLayout) mView.findViewById(R.id.inissuer_power_rankingslay);//外部评级
		issuer_power_rankings_downarrow = (ImageView) mView.findViewById(R.id.inissuer_power_rankings_downarrow);
		issuer_power_rankings_uparrow = (ImageView) mView.findViewById(R.id.inissuer_power_rankings_uparrow);
		GDPlay = (RelativeLayout) mView.findViewById(R.id.inGDPlay);//G D P(亿元)
		GDP_downarrow = (ImageView) mView.findViewById(R.id.inGDP_downarrow);
		GDP_uparrow = (ImageView) mView.findViewById(R.id.inGDP_uparrow);
		inGeneral_revenuelay = (RelativeLayout) mView.findViewById(R.id.inGeneral_revenuelay);//一般预算收入(亿元)
		inGeneral_revenue_downarrow = (ImageView) mView.findViewById(R.id.inGeneral_revenue_downarrow);
		inGeneral_revenue_uparrow = (ImageView) mView.findViewById(R.id.inGeneral_revenue_uparrow);
		Load_factorlay = (RelativeLayout) mView.findViewById(R.id.Load_factorlay);//政府一般预算赤字率
		Load_factor_downarrow = (ImageView) mView.findViewById(R.id.Load_factor_downarrow);
		Load_factor_uparrow = (ImageView) mView.findViewById(R.id.Load_factor_uparrow);
		Debt_ratioslay = (RelativeLayout) mView.findViewById(R.id.Debt_ratioslay);//政府债务率
		Debt_ratios_downarrow = (ImageView) mView.findViewById(R.id.Debt_ratios_downarrow);
		Debt_ratios_uparrow = (ImageView) mView.findViewById(R.id.Debt_ratios_uparrow);
		//初始化完毕。
		
		
		infrastructurelv = (XListView) mView.findViewById(R.id.infrastructurelv);
		// 事件监听设置
		infrastructurelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				Intent mIntent = new Intent(getActivity(),infrastructure_Products_detailActivity.class);
				// Position 0 of the XListView is its header row, so list position 1 is the first
				// product and maps to productId index 0.
				mIntent.putExtra("productId", productId.get(position-1));
				//获取数据封装到intent里面
				startActivity(mIntent);
				// Run after startActivity so the new screen slides in from the right.
				getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
				
			}
		});
	}
	
	//- end 控件初始化
	public void Initialize_data(){
		
		// Clears every column's click counter. It does not hide arrows or change flagmun; callers
		// do that themselves.
		annualEarningsState=0;productDeadlineState=0;servicingWayState=0;
		netWorthState=0;assetLiabilityState=0;financingScaleState=0;mortgageRatesState=0;
		issuerPowerState=0;gdpState=0;generalRevenueState=0;
		sortStateK=0;sortStateM=0;sortStateN=0;
	
	}
	
	/**
	 * Shows the spinner and hides the list at once. mun is set to 1 here, so connectInternet
	 * raises the page-1 counter and any page-1 reply still in flight is dropped. Offline, the
	 * spinner stays up over an empty list until another action loads data.
	 */
	private void sortingRefresh(){
		start_progressbar.setVisibility(View.VISIBLE);
		infrastructurelv.setVisibility(View.GONE);
		mun=1;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Emptydata();
				isNetwork net1 = new isNetwork();
				if(net1.isNetworkAvailable(getActivity())){
					connectInternet();
				}
			}
		}, 0);
	}
		
		
	@Override
	public void onClick(View v) {
		// Each sortable column cycles on three clicks. Take Net worth with no other column active:
		// the first click sends flag -2 with a down arrow, the second sends 2 with an up arrow,
		// and the third sends 0 and hides the arrows. A zero-counter click while another column is
		// active only clears all sorting.
		switch (v.getId()) {
		case R.id.inannual_earningslay:
			if(annualEarningsState == 0){
				// The empty branch means no column is active, so there is nothing to clear before
				// this arrow is shown.
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 &&generalRevenueState==0){
				
				}else{
					// Only the counters and arrows are reset. flagmun keeps its value: after Net
					// worth set -2, this click shows the annual-earnings arrow while later pages
					// still request flag -2.
					Initialize_data();
					product_deadline_downarrow.setVisibility(View.GONE);
					product_deadline_uparrow.setVisibility(View.GONE);
					Servicing_way_downarrow.setVisibility(View.GONE);
					Servicing_way_uparrow.setVisibility(View.GONE);
					Net_worth_downarrow.setVisibility(View.GONE);
					Net_worth_uparrow.setVisibility(View.GONE);
					Asset_liability_ratio_downarrow.setVisibility(View.GONE);
					Asset_liability_ratio_uparrow.setVisibility(View.GONE);
					Financing_scale_downarrow.setVisibility(View.GONE);
					Financing_scale_uparrow.setVisibility(View.GONE);
					Mortgage_rates_downarrow.setVisibility(View.GONE);
					Mortgage_rates_uparrow.setVisibility(View.GONE);
					issuer_power_rankings_downarrow.setVisibility(View.GONE);
					issuer_power_rankings_uparrow.setVisibility(View.GONE);
					GDP_downarrow.setVisibility(View.GONE);
					GDP_uparrow.setVisibility(View.GONE);
					inGeneral_revenue_uparrow.setVisibility(View.GONE);
					inGeneral_revenue_downarrow.setVisibility(View.GONE);
					Load_factor_downarrow.setVisibility(View.GONE);
					Load_factor_uparrow.setVisibility(View.GONE);
					Debt_ratios_uparrow.setVisibility(View.GONE);
					Debt_ratios_downarrow.setVisibility(View.GONE);
				}
				annual_earnings_downarrow.setVisibility(View.VISIBLE);
				annualEarningsState++;
			}else if(annualEarningsState == 1){
				
				annual_earnings_downarrow.setVisibility(View.GONE);
				annual_earnings_uparrow.setVisibility(View.VISIBLE);
				annualEarningsState++;
			}else{
				hidden();
				// A counter of 2 drops back to 0, and hidden() removes every arrow, not just this
				// column's.
				annualEarningsState=annualEarningsState-2;
			}
			
			// These first three columns only move arrows. They never call sortingRefresh, so no
			// new page is requested and the rows stay.
			break;
		case R.id.inproduct_deadlinelay:
			// Same three-step arrow cycle as annual earnings, driven by productDeadlineState; the
			// Load_factor header also advances this counter.
			if(productDeadlineState == 0){
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
				&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					
				}else{
					Initialize_data();
					annual_earnings_downarrow.setVisibility(View.GONE);
					annual_earnings_uparrow.setVisibility(View.GONE);
					Servicing_way_downarrow.setVisibility(View.GONE);
					Servicing_way_uparrow.setVisibility(View.GONE);
					Net_worth_downarrow.setVisibility(View.GONE);
					Net_worth_uparrow.setVisibility(View.GONE);
					Asset_liability_ratio_downarrow.setVisibility(View.GONE);
					Asset_liability_ratio_uparrow.setVisibility(View.GONE);
					Financing_scale_downarrow.setVisibility(View.GONE);
					Financing_scale_uparrow.setVisibility(View.GONE);
					Mortgage_rates_downarrow.setVisibility(View.GONE);
					Mortgage_rates_uparrow.setVisibility(View.GONE);
					issuer_power_rankings_downarrow.setVisibility(View.GONE);
					issuer_power_rankings_uparrow.setVisibility(View.GONE);
					GDP_downarrow.setVisibility(View.GONE);
					GDP_uparrow.setVisibility(View.GONE);
					inGeneral_revenue_uparrow.setVisibility(View.GONE);
					inGeneral_revenue_downarrow.setVisibility(View.GONE);
					Load_factor_downarrow.setVisibility(View.GONE);
					Load_factor_uparrow.setVisibility(View.GONE);
					Debt_ratios_uparrow.setVisibility(View.GONE);
					Debt_ratios_downarrow.setVisibility(View.GONE);
				}
				
				product_deadline_downarrow.setVisibility(View.VISIBLE);
				productDeadlineState++;
			}else if(productDeadlineState == 1){
				product_deadline_downarrow.setVisibility(View.GONE);
				product_deadline_uparrow.setVisibility(View.VISIBLE);
				productDeadlineState++;
			}else{
				hidden();
				productDeadlineState=productDeadlineState-2;
			}
			
			break;
		case R.id.inServicing_waylay:
			// Same cycle, driven by servicingWayState; the Debt_ratios header also advances this
			// counter.
			if(servicingWayState == 0){
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 &&generalRevenueState==0){
					
				}else{
					Initialize_data();
					annual_earnings_downarrow.setVisibility(View.GONE);
					annual_earnings_uparrow.setVisibility(View.GONE);
					product_deadline_downarrow.setVisibility(View.GONE);
					product_deadline_uparrow.setVisibility(View.GONE);
					Net_worth_downarrow.setVisibility(View.GONE);
					Net_worth_uparrow.setVisibility(View.GONE);
					Asset_liability_ratio_downarrow.setVisibility(View.GONE);
					Asset_liability_ratio_uparrow.setVisibility(View.GONE);
					Financing_scale_downarrow.setVisibility(View.GONE);
					Financing_scale_uparrow.setVisibility(View.GONE);
					Mortgage_rates_downarrow.setVisibility(View.GONE);
					Mortgage_rates_uparrow.setVisibility(View.GONE);
					issuer_power_rankings_downarrow.setVisibility(View.GONE);
					issuer_power_rankings_uparrow.setVisibility(View.GONE);
					GDP_downarrow.setVisibility(View.GONE);
					GDP_uparrow.setVisibility(View.GONE);
					inGeneral_revenue_uparrow.setVisibility(View.GONE);
					inGeneral_revenue_downarrow.setVisibility(View.GONE);
					Load_factor_downarrow.setVisibility(View.GONE);
					Load_factor_uparrow.setVisibility(View.GONE);
					Debt_ratios_uparrow.setVisibility(View.GONE);
					Debt_ratios_downarrow.setVisibility(View.GONE);
				}
				
				Servicing_way_downarrow.setVisibility(View.VISIBLE);
				servicingWayState++;
			}else if(servicingWayState == 1){
				Servicing_way_downarrow.setVisibility(View.GONE);
				Servicing_way_uparrow.setVisibility(View.VISIBLE);
				servicingWayState++;
			}else{
				hidden();
				servicingWayState=servicingWayState-2;
			}
			
			break;
		case R.id.infinanciers_namelay:
			if(annualEarningsState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0 && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 ){
					flagmun=-4;
					
					afipsfinanciers_name_downarrow.setVisibility(View.VISIBLE);
					annualEarningsState++;
				}else{
					
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(annualEarningsState == 1){
				afipsfinanciers_name_uparrow.setVisibility(View.VISIBLE);
				afipsfinanciers_name_downarrow.setVisibility(View.GONE);
				
				flagmun=-flagmun;
				annualEarningsState++;
			}else{
				mun=1;
				flagmun=0;
				afipsfinanciers_name_uparrow.setVisibility(View.GONE);
				annualEarningsState=annualEarningsState-2;
			}
			
			Emptydata();
			sortingRefresh();
			break;
		case R.id.inNet_worthlay:
			// mun is reset before any branch, so every result of this click reloads from page 1.
			if(netWorthState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0 && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					
					Net_worth_downarrow.setVisibility(View.VISIBLE);	
					flagmun=-2;
					netWorthState++;
				}else{
					// Another column is active, so this click clears all sorting instead of
					// starting this one. firstAdab makes the reply build a fresh adapter, flag 0
					// reloads unsorted, and netWorthState stays 0, so the next click starts the
					// sort.
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(netWorthState == 1){
				Net_worth_downarrow.setVisibility(View.GONE);
				Net_worth_uparrow.setVisibility(View.VISIBLE);
				// Turns the first-click code into its opposite, for example -2 into 2, which
				// reverses the server order.
				flagmun=-flagmun;
				netWorthState++;
			}else{
				mun=1;
				flagmun=0;
				Net_worth_uparrow.setVisibility(View.GONE);
				netWorthState=netWorthState-2;
			}
			
			// The rows are cleared now, while the list is still visible. sortingRefresh then hides
			// the list and clears it again inside its posted runnable.
			Emptydata();
			sortingRefresh();
			break;
		case R.id.inAsset_liability_ratiolay:
			// Same cycle as Net worth, with sort code -3.
			if(assetLiabilityState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					flagmun=-3;
					
					Asset_liability_ratio_downarrow.setVisibility(View.VISIBLE);
					assetLiabilityState++;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(assetLiabilityState == 1){
				Asset_liability_ratio_downarrow.setVisibility(View.GONE);
				Asset_liability_ratio_uparrow.setVisibility(View.VISIBLE);
				
				flagmun=-flagmun;
				assetLiabilityState++;
			}else{
				mun=1;
				flagmun=0;
				Asset_liability_ratio_uparrow.setVisibility(View.GONE);
				assetLiabilityState=assetLiabilityState-2;
			}
			
			Emptydata();
			sortingRefresh();
			break;
		case R.id.inFinancing_scalelay:
			// Same cycle, with sort code -4.
			if(financingScaleState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					flagmun=-4;
					
					Financing_scale_downarrow.setVisibility(View.VISIBLE);
					financingScaleState++;
				}else{
					
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(financingScaleState == 1){
				Financing_scale_downarrow.setVisibility(View.GONE);
				Financing_scale_uparrow.setVisibility(View.VISIBLE);
				
				flagmun=-flagmun;
				financingScaleState++;
			}else{
				mun=1;
				flagmun=0;
				Financing_scale_uparrow.setVisibility(View.GONE);
				financingScaleState=financingScaleState-2;
			}
			
			Emptydata();
			sortingRefresh();
			break;
		case R.id.inMortgage_rateslay:
			// Same cycle, with sort code -5.
			if(mortgageRatesState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					flagmun=-5;
					
					Mortgage_rates_downarrow.setVisibility(View.VISIBLE);
					mortgageRatesState++;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(mortgageRatesState == 1){
				Mortgage_rates_downarrow.setVisibility(View.GONE);
				Mortgage_rates_uparrow.setVisibility(View.VISIBLE);
				flagmun=-flagmun;
				mortgageRatesState++;
			}else{
				mun=1;
				flagmun=0;
				Mortgage_rates_uparrow.setVisibility(View.GONE);
				mortgageRatesState=mortgageRatesState-2;
			}
			
			Emptydata();
			sortingRefresh();
			break;
		case R.id.inissuer_power_rankingslay:
			if(issuerPowerState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					// This column's first-click code is positive: the down arrow sends 6 and the
					// up arrow sends -6.
					flagmun=6;
					
					issuer_power_rankings_downarrow.setVisibility(View.VISIBLE);
					issuerPowerState++;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(issuerPowerState == 1){
				issuer_power_rankings_downarrow.setVisibility(View.GONE);
				issuer_power_rankings_uparrow.setVisibility(View.VISIBLE);
				flagmun=-flagmun;
				issuerPowerState++;
			}else{
				mun=1;
				flagmun=0;
				issuer_power_rankings_uparrow.setVisibility(View.GONE);
				issuerPowerState=issuerPowerState-2;
			}
			
			Emptydata();
			sortingRefresh();
			break;
		case R.id.inGDPlay:
			// Same cycle, with sort code -7.
			if(gdpState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					flagmun=-7;
					
					GDP_downarrow.setVisibility(View.VISIBLE);
					gdpState++;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(gdpState == 1){
				GDP_downarrow.setVisibility(View.GONE);
				GDP_uparrow.setVisibility(View.VISIBLE);
				
				flagmun=-flagmun;
				gdpState++;
			}else{
				mun=1;
				flagmun=0;
				GDP_uparrow.setVisibility(View.GONE);
				gdpState=gdpState-2;
			}
			
			Emptydata();
			sortingRefresh();
			break;
		case R.id.inGeneral_revenuelay:
			// Same cycle, with sort code -8.
			if(generalRevenueState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					flagmun=-8;
					
					inGeneral_revenue_downarrow.setVisibility(View.VISIBLE);
					generalRevenueState++;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(generalRevenueState == 1){
				inGeneral_revenue_downarrow.setVisibility(View.GONE);
				inGeneral_revenue_uparrow.setVisibility(View.VISIBLE);
				
				flagmun=-flagmun;
				generalRevenueState++;
			}else{
				mun=1;
				flagmun=0;
				inGeneral_revenue_uparrow.setVisibility(View.GONE);
				generalRevenueState=generalRevenueState-2;
			}
			
			Emptydata();
			sortingRefresh();
			break;
		case R.id.Load_factorlay:
			// This header's counter is productDeadlineState, which the product-deadline header
			// also changes. A click here continues whatever step that counter is at; when it is 1,
			// this click shows the Load_factor up arrow and negates flagmun.
			if(productDeadlineState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					// Sort code -9 on the first click, and 9 after the second.
					flagmun=-9;
					
					Load_factor_downarrow.setVisibility(View.VISIBLE);
					productDeadlineState++;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(productDeadlineState == 1){
				Load_factor_downarrow.setVisibility(View.GONE);
				Load_factor_uparrow.setVisibility(View.VISIBLE);
				
				flagmun=-flagmun;
				productDeadlineState++;
			}else{
				mun=1;
				flagmun=0;
				Load_factor_uparrow.setVisibility(View.GONE);
				productDeadlineState=productDeadlineState-2;
			}
			
			Emptydata();
			sortingRefresh();
			break;
		case R.id.Debt_ratioslay:
			// This header's counter is servicingWayState, which the Servicing_way header also
			// changes, so a click here takes whichever step that counter holds.
			if(servicingWayState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0 && assetLiabilityState==0
						&& financingScaleState==0 && mortgageRatesState==0 && issuerPowerState==0 && gdpState==0 && generalRevenueState==0){
					// Sort code -10 on the first click, and 10 after the second.
					flagmun=-10;
					
					Debt_ratios_downarrow.setVisibility(View.VISIBLE);
					servicingWayState++;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(servicingWayState == 1){
				Debt_ratios_downarrow.setVisibility(View.GONE);
				Debt_ratios_uparrow.setVisibility(View.VISIBLE);
				
				flagmun=-flagmun;
				servicingWayState++;
			}else{
				mun=1;
				flagmun=0;
				Debt_ratios_uparrow.setVisibility(View.GONE);
				servicingWayState=servicingWayState-2;
			}
			
			Emptydata();
			sortingRefresh();
			break;
		}
		
	}
}
