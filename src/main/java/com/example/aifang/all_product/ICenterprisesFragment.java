/*
 * Shows products as a table with a fixed name column and a horizontally scrolling set of figures,
 * loaded page by page from a web API and sortable by clicking column headers. connectInternet
 * builds a query from the page number mun and the sort flag flagmun and fetches it on a background
 * thread. It hands the reply to datahandler, which calls parseJsonMulti to append one entry per
 * product to a set of parallel string lists. adphandler then creates or refreshes MyAdapter, which
 * reads row N from every list. Header clicks, pull-to-refresh and load-more all change mun or
 * flagmun and fetch again. The header scroll view drives each row's scroll view so the columns
 * stay aligned.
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

import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.aifang.detailed_list.MyHScrollView;
import com.example.aifang.drop_down_refresh.RefreshableView;
import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ICenterprisesFragment extends Fragment implements View.OnClickListener,XListView.IXListViewListener{
	/**
	 * Root of the inflated layout; find(), the touch listener and the adapter all look up child
	 * views through it, so it must be set before any of them run.
	 */
	private View mView;

	/**
	 * Created in onCreateView; onRefresh, onLoadMore and sortingRefresh post to it with no delay,
	 * so the work runs on the main thread after the current event finishes.
	 */
	private Handler mHandler;
	private XListView icenterpriseslv;
	private LinearLayout iterprisesLy;

	/**
	 * When true, the next parsed page first empties every row list through Emptydata and then
	 * turns this off, so that page replaces the rows instead of being appended to them.
	 */
	private boolean firstId=false;
	/**
	 * When true, adphandler builds a new adapter for the next parsed page; when false, it only
	 * notifies the existing one.
	 */
	private boolean firstAdab=true;	
	private RefreshableView icenterprises_refreshable_view;
	
	private RelativeLayout annual_earningslay;//年化收益
	private ImageView annual_earnings_downarrow,annual_earnings_uparrow;
	
	private RelativeLayout product_deadlinelay;//产品期限
	private ImageView product_deadline_downarrow,product_deadline_uparrow;
	
	private RelativeLayout afipsfinanciers_namelay;//融资人
	private ImageView afipsfinanciers_name_uparrow,afipsfinanciers_name_downarrow;
	
	private RelativeLayout Servicing_waylay;//付息方式
	private ImageView Servicing_way_downarrow,Servicing_way_uparrow;
	
	private RelativeLayout Net_worthlay;//净资产
	private ImageView Net_worth_downarrow,Net_worth_uparrow;
	
	private RelativeLayout Asset_liability_ratiolay;//资产负债率
	private ImageView Asset_liability_ratio_downarrow,Asset_liability_ratio_uparrow;
	
	private RelativeLayout Financing_scalelay;//融资规模
	private ImageView Financing_scale_downarrow,Financing_scale_uparrow;
	
	private RelativeLayout Mortgage_rateslay;//抵押率
	private ImageView Mortgage_rates_downarrow,Mortgage_rates_uparrow;
	
	private RelativeLayout issuer_power_rankingslay;//发行人实力评级
	private ImageView issuer_power_rankings_downarrow,issuer_power_rankings_uparrow;
	
	private RelativeLayout Flow_thanlay;//流动比率
	private ImageView Flow_than_downarrow,Flow_than_uparrow;
	
	private RelativeLayout quick_ratio_revenuelay;//速动比率
	private ImageView quick_ratio_revenue_downarrow,quick_ratio_revenue_uparrow;
	
	/**
	 * Hints showing which way the table header can still scroll; the border listener set in
	 * getView switches them.
	 */
	private ImageView left_arrowIV,right_arrowIV;
	
	private int start=0;
	/**
	 * Null until the first 293 message reaches adphandler, which creates it because firstAdab is
	 * true then.
	 */
	private MyAdapter myAdapter;
	private ArrayList<String> investment_Field=new ArrayList<String>();

	//存放产品的利率
	private ArrayList<String> Afips_earningsdata = new ArrayList<String>();
	//存放当前产品的周期
	private ArrayList<String> afips_deadlinedata = new ArrayList<String>();
	//还款方式
	private ArrayList<String> afipsServicing_waydata = new ArrayList<String>();
	//融资人
	private ArrayList<String> afipsfinanciers_namedata = new ArrayList<String>();
	//净资产
	private ArrayList<String> afipsNet_worthdata = new ArrayList<String>();
	//资产负债率
	private ArrayList<String> afipsAsset_liability_ratiodata = new ArrayList<String>();
	//融资规模
	private ArrayList<String> afipsFinancing_scaledata = new ArrayList<String>();
	//抵押率
	private ArrayList<String> afipsMortgage_ratesdata = new ArrayList<String>();
	//发行人实力评级(排名)
	private ArrayList<String> afipsissuer_power_rankingsdata = new ArrayList<String>();
	//流动比率
	private ArrayList<String> Flow_thandata = new ArrayList<String>();
	//速动比率
	private ArrayList<String>  quick_ratio_revenuedata = new ArrayList<String>();
	private final String[] yield_strs = new String[] { "示例信托-示例集合资金信托计划", "9.0%", "12", "半年","示例信托","10亿","40%","2亿","20%",
		"30", "77.34%", "77.34%", "kk"};
	/**
	 * Last reply accepted by datahandler; onLoadMore reads it to decide whether to ask for another
	 * page.
	 */
	private String response;//存放从网上获取的数据
	/**
	 * Row count of the table: getCount returns its size, and a row click reads the id from it.
	 */
	private ArrayList<String> productId = new ArrayList<String>();//产品Id
	private ArrayList<String> productnamedata = new ArrayList<String>();
	

	
	/**
	 * Page sent as pageNo; page 1 replaces the rows, while higher pages are appended by
	 * onLoadMore.
	 */
	private int mun=1;//页数
	/**
	 * Sort flag sent as flag=. 0 is the default order; each sortable column has its own magnitude
	 * and the sign gives the direction. For example, net worth sends -2 on the first click, 2 on
	 * the second and 0 on the third.
	 */
	private int flagmun=0;//判断排序
	// Counts the page-1 requests. A page-1 request replaces every request before it, so only
	// replies sent under the latest count are parsed.
	private int firstPageRequests=0;
	/**
	 * Shown while a sorted reload runs with the list hidden; adphandler hides it again once a page
	 * is parsed.
	 */
	private LinearLayout start_progressbar;
	
	//判断点击后记录的状态
	private int annualEarningsState = 0;  //年化收益排序点击状态
	/**
	 * Each column's click state is 0 for no arrow, 1 for the down arrow and 2 for the up arrow; a
	 * third click subtracts 2 to return to 0.
	 */
	private int productDeadlineState = 0; 
	private int servicingWayState = 0;  
	private int netWorthState = 0; 
	private int assetLiabilityState = 0;  
	private int financingScaleState = 0; 
	private int mortgageRatesState = 0; 
	private int issuerPowerState = 0;
	private int flowThanState = 0;
	private  int quickRatioState = 0;
	private  RelativeLayout mHead;
	private static int refreshCnt = 0;
	/**
	 * Builds the view, binds and resets the controls, starts the first fetch and wires every
	 * listener. The reply is handled later on the main thread, so the adapter is only set after
	 * this returns.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.icenterprises, container, false);//加载该视图
		// A newly created view has no adapter, so the first parsed page must build one; it starts
		// again from page 1 and replaces the rows kept from the last view.
		firstAdab = true;	
		firstId = true;
		mun = 1;
		// Must run before hidden() and the listener calls below, since they all dereference the
		// fields it assigns.
		find();//查找控件
				
		hidden();//隐藏箭头
		

		connectInternet();// 首次加载网络数据
		// The header starts scrolled to its left edge, so only the right hint is shown, matching
		// the onLeft state of the border listener.
		right_arrowIV.setVisibility(View.VISIBLE);
		left_arrowIV.setVisibility(View.GONE);

		// Row touches are forwarded to the header scroll view, whose scroll changes then move
		// every row through OnScrollChangedListenerImp.
		icenterpriseslv.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());//listview滑动监听
		
		annual_earningslay.setOnClickListener(this);//年化收益
		product_deadlinelay.setOnClickListener(this);//产品期限
		Servicing_waylay.setOnClickListener(this);//付息方式
		Net_worthlay.setOnClickListener(this);//净资产
		Asset_liability_ratiolay.setOnClickListener(this);//资产负债率
		Financing_scalelay.setOnClickListener(this);//融资规模
		Mortgage_rateslay.setOnClickListener(this);//抵押率
		issuer_power_rankingslay.setOnClickListener(this);//发行人实力评级排名
		Flow_thanlay.setOnClickListener(this);//流动比率
		quick_ratio_revenuelay.setOnClickListener(this);//速动比率
		mHandler = new Handler();
		// parseJsonMulti calls this again with false as the second argument when a page comes back
		// empty.
		icenterpriseslv.setPullLoadEnable(true,true);//listview加载更新实现
		icenterpriseslv.setXListViewListener(this);//listview的下拉刷新与上拉加载更多底层的调用方法		
        //设置listview当中item的监听
		icenterpriseslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent mIntent = new Intent(getActivity(), OtherProducts_detailActivity.class);
				// XListView puts its pull-to-refresh header at position 0, so row data starts at
				// position 1; tapping the first product gives position 1 and reads productId index
				// 0.
				mIntent.putExtra("productId", productId.get(position-1));
        		startActivity(mIntent);
      			getActivity().overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			}
		});
		return mView;
	}
	
	
	//listview的下拉刷新与上拉加载更多调用的方法
	private void onLoad() {
		icenterpriseslv.stopRefresh();
		icenterpriseslv.stopLoadMore();			
	}
	//下拉刷新时调用的
	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			public void run() {
				// Reloads from page 1 and lets the reply replace the rows. firstAdab is left as it
				// is, so the existing adapter is notified. Without a network, nothing is fetched
				// and the current rows stay.
				firstId = true;
				mun = 1;
				
				isNetwork isNet = new isNetwork();
				if(isNet.isNetworkAvailable(getActivity())){
					connectInternet();
				}
				// Runs straight after the fetch starts, so the spinner stops before any data
				// returns.
				onLoad();
			}
		}, 0);
	}
    //上拉加载更多时调用的
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			public void run(){				
				// A null response, before any reply has come, passes the first two tests; the
				// productId check then stops the request while the table is empty.
				if (!"[]".equals(response) && !"".equals(response) && productId.size() != 0) {
					// mun is advanced before the fetch, and only when it is sent, so the request
					// asks for the next page. The parsed rows are appended to the existing lists.
					isNetwork isNet = new isNetwork();
					if(isNet.isNetworkAvailable(getActivity())){
						mun = mun+1;
						Log.i("num", mun+"");
		        		// Makes the parsed page append to the current adapter instead of building
		        		// a new one.
		        		firstAdab = false;
		        		connectInternet();
					}
				}
    			// Sent whether or not a page was requested, so the load-more footer is always
    			// stopped.
    			thandler.sendEmptyMessage(292);
			}
		}, 0);
	}
	
	//数据解析完成后设置或刷新适配器并去掉进度条
	Handler adphandler = new Handler() {  
	    public void handleMessage(Message msg) { 
	    	if (msg.what == 293) {
	    		if(firstAdab){
	    			Log.i("%%%%%%%%%", "MyAdapter(getActivity()");
	    			// The new adapter reads the same row lists, so rows appended before this
	    			// message are shown at once.
	    			myAdapter = new MyAdapter(getActivity(),R.layout.icenterprisesitem1);
			    	icenterpriseslv.setAdapter(myAdapter);
			    	
			    	icenterpriseslv.setVisibility(View.VISIBLE);
			    	start_progressbar.setVisibility(View.GONE);
			    	firstAdab = false;
	    		}else{
	    			Log.i("%%%%%%%%%", "notifyDataSetChanged");
	    			myAdapter.notifyDataSetChanged();
	    			icenterpriseslv.setVisibility(View.VISIBLE);
		    		start_progressbar.setVisibility(View.GONE);
	    		}
	      	}  	      
	      	super.handleMessage(msg);  
	    }  
	}; 
	//连接网络
	private void connectInternet(){		
		// The request runs off the main thread. Its result goes back through datahandler, which
		// runs on the thread that created the fragment, because the views may only be touched
		// there.
		// The query is page number, a fixed investmentField of 2, and the sort flag, fixed when
		// the call is made. For example, page 3 sorted by net worth with the down arrow gives
		// "pageNo=3&investmentField=2&flag=-2".
		final String weburl = "pageNo=" + mun +"&investmentField=2"+"&flag="+flagmun;
		// Only page-1 requests bump the counter; later pages are sent under the current count and
		// are accepted until another page-1 request is made.
		if(mun==1){
			firstPageRequests++;
		}
		// Copied into a final local so the thread reports the count it was sent under, not the
		// field's later value.
		final int request=firstPageRequests;
		new Thread() {
			public void run() {
				Log.i("1111111111111111", "11111111111111111");
				Log.i("1111111111111111", weburl);
				// Each request keeps its own reply and hands it to datahandler in the message, with
				// the page-1 request count it was sent under, so overlapping requests don't read
				// each other's.
				String response = GetPostUtil
						.sendGet("http://api.example/android/products?", weburl);	
				Log.i("response", String.valueOf(response));
				if (response != null) {
					// The page-1 count rides in arg1 and the reply text in obj.
					datahandler.obtainMessage(291, request, 0, response).sendToTarget();
				}
			};
		}.start();
	}
	//获取到数据之后通过handler,并且不为空,不是[]的时候,解析数据调用JSON的方法
	Handler datahandler = new Handler() {
		public void handleMessage(Message msg) {			
			// 291 means a non-null response has arrived; it is kept in response for onLoadMore. An
			// empty string or "[]" is not parsed, so the current rows are kept. A reply that a later
			// page-1 request has replaced is dropped.
			if (msg.what == 291 && msg.arg1 == firstPageRequests) {
				response = (String) msg.obj;
				if (!("[]".equals(response) || "".equals(response))) {
					// Parsing runs here on the main thread, so the lists only change on the thread
					// the adapter reads them from.
					parseJsonMulti(response);					
				}				
			}	
			
			super.handleMessage(msg);
		}
	};
	
	@SuppressLint("HandlerLeak")
	Handler thandler = new Handler() {  
	    public void handleMessage(Message msg) { 
	    	if (msg.what == 292) {
	    		onLoad();
	      }    	      
	      super.handleMessage(msg);
	    }  
	}; 
	
	//解析json并发送handler
	public void parseJsonMulti(String strResult) {
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			if(firstId){
				Emptydata();
				// Clearing happens once per fresh load, before the first object, so later pages of
				// the same load are appended.
				firstId=!firstId;
			}
			if(jsonArray.length() != 0){
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObj = jsonArray.getJSONObject(i);
				productId.add(jsonObj.getString("productId"));
				
				productnamedata.add(jsonObj.getString("name"));
				// Income gets a percent sign, so "9.0" is shown as "9.0%".
				Afips_earningsdata.add(jsonObj.getString("income")+"%");
				afips_deadlinedata.add(jsonObj.getString("timeLimit"));			
				investment_Field.add(jsonObj.getString("investmentField"));
				//判断还款方式
				if(jsonObj.getString("interestMethod").equals("0")){
					afipsServicing_waydata.add("按季付息");
				}else if(jsonObj.getString("interestMethod").equals("1")){
					afipsServicing_waydata.add("半年付息");
				}
				else if(jsonObj.getString("interestMethod").equals("2")){
					afipsServicing_waydata.add("按年付息");
				}else{
					afipsServicing_waydata.add("到期付息");
				}
				//融资人/筹资方
				if(jsonObj.getString("financName").equals("")){
					afipsfinanciers_namedata.add("--");
				}else{
					afipsfinanciers_namedata.add(jsonObj.getString("financName"));
				}
				//净资产
				if(jsonObj.getString("netAsset").equals("0")){
					afipsNet_worthdata.add("--");
				}else{
					afipsNet_worthdata.add(jsonObj.getString("netAsset"));
				}
				//资产负债
				if(jsonObj.getString("assetLiability").equals("0") ||jsonObj.getString("assetLiability").equals("100")){
					afipsAsset_liability_ratiodata.add("--");
				}else{
					afipsAsset_liability_ratiodata.add(jsonObj.getString("assetLiability"));
				}
				//融资规模
				if(jsonObj.getString("scale").equals("")){
					afipsFinancing_scaledata.add("--");
				}else{
					afipsFinancing_scaledata.add(jsonObj.getString("scale"));
				}
				//抵押率
				if(jsonObj.getString("mortgageRate").equals("500")||jsonObj.getString("mortgageRate").equals("0")){
					afipsMortgage_ratesdata.add("--");
				}else{
					afipsMortgage_ratesdata.add(jsonObj.getString("mortgageRate"));
				}
				//流动比率
				if(jsonObj.getString("flowRatio").equals("0.0")){
					Flow_thandata.add("--");					
				}else{
					Flow_thandata.add(jsonObj.getString("flowRatio"));					
				}
				// Kept as raw text; getView parses it as a number to pick the star count.
				afipsissuer_power_rankingsdata.add(jsonObj.getString("externalEvaluate"));
				//速动比率
				if(jsonObj.getString("quickRatio").equals("0.0")){
					quick_ratio_revenuedata.add("--");
					
				}else{
					quick_ratio_revenuedata.add(jsonObj.getString("quickRatio"));
					
				}		
			}
			// Sent once per page after all its rows are appended, so the adapter sees the whole
			// page at once.
			adphandler.sendEmptyMessage(293);
			}else{
				// 数据为空就不再刷新了
        		icenterpriseslv.setPullLoadEnable(true,false);
			}
			
		} catch (JSONException e) {
			// On a parse error the lists keep whatever was appended before it and no refresh
			// message is sent.
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
	}
	//清空数据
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
		Flow_thandata.clear();
		quick_ratio_revenuedata.clear();
		Log.i("$$$$$$$$$$$$$$$", "清空");
	}
	//初始化界面
	public void hidden(){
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
		Flow_than_downarrow.setVisibility(View.GONE);
		Flow_than_uparrow.setVisibility(View.GONE);
		
		quick_ratio_revenue_uparrow.setVisibility(View.GONE);
		quick_ratio_revenue_downarrow.setVisibility(View.GONE);
		afipsfinanciers_name_uparrow.setVisibility(View.GONE);
		afipsfinanciers_name_downarrow.setVisibility(View.GONE);

	}
	//查找控件
	public void find(){
		start_progressbar = (LinearLayout)mView.findViewById(R.id.all_progressbar);
		icenterpriseslv = (XListView)mView.findViewById(R.id.icenterpriseslv);
		iterprisesLy=(LinearLayout)mView.findViewById(R.id.iterprisesLy);
		left_arrowIV=(ImageView)mView.findViewById(R.id.icenterprises_left_arrowIV);
		right_arrowIV=(ImageView)mView.findViewById(R.id.icenterprises_right_arrowIV);
		//年化收益
		annual_earningslay = (RelativeLayout)mView.findViewById(R.id.icpannual_earningslay);
		annual_earnings_downarrow = (ImageView) mView.findViewById(R.id.icpannual_earnings_downarrow);
		annual_earnings_uparrow = (ImageView) mView.findViewById(R.id.icpannual_earnings_uparrow);
		//产品期限
		product_deadlinelay = (RelativeLayout)mView.findViewById(R.id.icpproduct_deadlinelay);
		product_deadline_downarrow = (ImageView) mView.findViewById(R.id.icpproduct_deadline_downarrow);
		product_deadline_uparrow = (ImageView) mView.findViewById(R.id.icpproduct_deadline_uparrow);
		//融资人
		afipsfinanciers_namelay=(RelativeLayout)mView.findViewById(R.id.icpfinanciers_namelay);
        afipsfinanciers_name_uparrow=(ImageView)mView.findViewById(R.id.icpfinanciers_name_uparrow);
        afipsfinanciers_name_downarrow=(ImageView)mView.findViewById(R.id.icpfinanciers_name_downarrow);
		//付息方式
		Servicing_waylay = (RelativeLayout) mView.findViewById(R.id.icpServicing_waylay);
		Servicing_way_downarrow = (ImageView) mView.findViewById(R.id.icpServicing_way_downarrow);
		Servicing_way_uparrow = (ImageView) mView.findViewById(R.id.icpServicing_way_uparrow);
		//净资产
		Net_worthlay = (RelativeLayout) mView.findViewById(R.id.icpNet_worthlay);
		Net_worth_downarrow = (ImageView) mView.findViewById(R.id.icpNet_worth_downarrow);
		Net_worth_uparrow = (ImageView) mView.findViewById(R.id.icpNet_worth_uparrow);
		//资产负债率
		Asset_liability_ratiolay = (RelativeLayout) mView.findViewById(R.id.icpAsset_liability_ratiolay);
		Asset_liability_ratio_downarrow = (ImageView) mView.findViewById(R.id.icpAsset_liability_ratio_downarrow);
		Asset_liability_ratio_uparrow = (ImageView) mView.findViewById(R.id.icpAsset_liability_ratio_uparrow);
		//融资规模
		Financing_scalelay = (RelativeLayout) mView.findViewById(R.id.icpFinancing_scalelay);
		Financing_scale_downarrow = (ImageView) mView.findViewById(R.id.icpFinancing_scale_downarrow);
		Financing_scale_uparrow = (ImageView) mView.findViewById(R.id.icpFinancing_scale_uparrow);
		//抵押率
		Mortgage_rateslay = (RelativeLayout) mView.findViewById(R.id.icpMortgage_rateslay);
		Mortgage_rates_downarrow = (ImageView) mView.findViewById(R.id.icpMortgage_rates_downarrow);
		Mortgage_rates_uparrow = (ImageView) mView.findViewById(R.id.icpMortgage_rates_uparrow);
		//发行人实力排名
		issuer_power_rankingslay = (RelativeLayout) mView.findViewById(R.id.icpissuer_power_rankingslay);
		issuer_power_rankings_downarrow = (ImageView) mView.findViewById(R.id.icpissuer_power_rankings_downarrow);
		issuer_power_rankings_uparrow = (ImageView) mView.findViewById(R.id.icpissuer_power_rankings_uparrow);
		//流动比率
		Flow_thanlay = (RelativeLayout) mView.findViewById(R.id.Flow_thanlay);
		Flow_than_downarrow = (ImageView) mView.findViewById(R.id.Flow_than_downarrow);
		Flow_than_uparrow = (ImageView) mView.findViewById(R.id.Flow_than_uparrow);
		//速动比率
		quick_ratio_revenuelay = (RelativeLayout) mView.findViewById(R.id.quick_ratio_revenuelay);
		quick_ratio_revenue_downarrow = (ImageView) mView.findViewById(R.id.quick_ratio_revenue_downarrow);
		quick_ratio_revenue_uparrow = (ImageView) mView.findViewById(R.id.quick_ratio_revenue_uparrow);
	}
	// 初始化判断点击后记录的状态
	public void Initialize_data(){
		annualEarningsState = 0;  
		productDeadlineState = 0; 
		servicingWayState = 0;  
		netWorthState = 0; 
		assetLiabilityState = 0;  
		financingScaleState = 0; 
		mortgageRatesState = 0; 
		issuerPowerState = 0;
		flowThanState=0;
		quickRatioState=0;
	}

	
	// 排序刷新
	private void sortingRefresh(){
		start_progressbar.setVisibility(View.VISIBLE);
	    icenterpriseslv.setVisibility(View.GONE);
	    mun = 1;
		mHandler.postDelayed(new Runnable() {
			public void run() {
				Emptydata();				
				isNetwork isNet = new isNetwork();
				if(isNet.isNetworkAvailable(getActivity())){
					connectInternet();
				}				
			}
		}, 0);
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		//融资人   
		case R.id.afipsfinanciers_namelay:
			if(annualEarningsState == 0){
				mun=1;
				 if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0){
					 flagmun=4;
					 afipsfinanciers_name_downarrow.setVisibility(View.VISIBLE);
					 annualEarningsState+=1;
				 }else{
					 firstAdab=true;
				     flagmun = 0;
				     Initialize_data();//初始化判断点击后记录的状态 
		             hidden();
		             start_progressbar.setVisibility(View.VISIBLE);
				 }
			}else if(flowThanState == 1){
				afipsfinanciers_name_uparrow.setVisibility(View.VISIBLE);
				afipsfinanciers_name_downarrow.setVisibility(View.GONE);				
				flagmun = -flagmun;
				annualEarningsState+=1;
			}else{
				mun=1;
				flagmun=0;
				afipsfinanciers_name_uparrow.setVisibility(View.GONE);
				annualEarningsState-=2;
			}
			Emptydata();
			sortingRefresh();
			break;
		
		case R.id.icpannual_earningslay://年化收益
			 // This header and the product deadline one only change arrows and click states; they
			 // start no reload.
			 if(annualEarningsState == 0 ){ //第一次执行代码
				 // With no column active there is nothing to reset, so the branch is empty and
				 // only the down arrow below is shown.
				 if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
				 }else{
					 Initialize_data();//初始化判断点击后记录的状态     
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
					 Flow_than_downarrow.setVisibility(View.GONE);
					 Flow_than_uparrow.setVisibility(View.GONE);		
					 quick_ratio_revenue_uparrow.setVisibility(View.GONE);
					 quick_ratio_revenue_downarrow.setVisibility(View.GONE);
				 }				
				 annual_earnings_downarrow.setVisibility(View.VISIBLE);
		         annualEarningsState+=1;
		     }else if(annualEarningsState == 1){//第二次执行代码
		         annual_earnings_downarrow.setVisibility(View.GONE);
		         annual_earnings_uparrow.setVisibility(View.VISIBLE);
		         annualEarningsState+=1;
		     }else{//第三次执行代码
		    	 hidden();//恢复初始状态
		    	annualEarningsState-=2;
		     }	  
	       break;
	       
	     //产品期限
		case R.id.icpproduct_deadlinelay:
			// Same three-step arrow cycle as the annual earnings header, resetting the other
			// columns' arrows and states first when any is active.
			if(productDeadlineState == 0 ){ //第一次执行代码	
				 if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
				 }else{
					 Initialize_data();//初始化判断点击后记录的状态    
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
					 Flow_than_downarrow.setVisibility(View.GONE);
					 Flow_than_uparrow.setVisibility(View.GONE);		
					 quick_ratio_revenue_uparrow.setVisibility(View.GONE);
					 quick_ratio_revenue_downarrow.setVisibility(View.GONE);
				 }
		         product_deadline_downarrow.setVisibility(View.VISIBLE);
		         productDeadlineState+=1;
		     }else if(productDeadlineState == 1){//第二次执行代码
		         product_deadline_downarrow.setVisibility(View.GONE);
		         product_deadline_uparrow.setVisibility(View.VISIBLE);
		         productDeadlineState+=1;
		     }else{//第三次执行代码
		    	 hidden();//恢复初始状态
		    	 productDeadlineState-=2;
		     }	  	      
			 break;
	         
	    //付息方式
		case R.id.icpServicing_waylay:
			if(servicingWayState == 0){
				mun = 1;
				 if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
					 // Each column has its own flag value, and its sign is flipped on the second
					 // click, so two columns must never share the same absolute value. The server
					 // has no sort for this column (3 is the asset liability sort), so it keeps the
					 // default order, 0, as the other tables' servicing way headers do.
					 flagmun = 0;          
					 Servicing_way_downarrow.setVisibility(View.VISIBLE);
					 servicingWayState+=1;
				 }else{
					 firstAdab = true;
					 flagmun = 0;
					 Initialize_data();//初始化判断点击后记录的状态 
					 hidden();
					 start_progressbar.setVisibility(View.VISIBLE);
				 }
			}else if(servicingWayState == 1){				
				Servicing_way_downarrow.setVisibility(View.GONE);
	        	Servicing_way_uparrow.setVisibility(View.VISIBLE);
	        	// Negating the flag reverses a sorted column's order; this column's 0 stays 0.
	        	flagmun = -flagmun;
	        	servicingWayState+=1;
			}else{
				mun = 1;
				flagmun = 0;				
				Servicing_way_uparrow.setVisibility(View.GONE);
				servicingWayState -= 2;			
			}	
			Emptydata();
			sortingRefresh();
			break;
	       
	    //净资产
		case R.id.icpNet_worthlay:
			if(netWorthState == 0){
				 if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
					// First click on net worth sends "flag=-2"; the next sends 2 and the third 0.
					flagmun=-2;
					Net_worth_downarrow.setVisibility(View.VISIBLE);
					netWorthState+=1;
				 }else{
					 firstAdab=true;
					 flagmun=0;
					 Initialize_data();//初始化判断点击后记录的状态 
					 hidden();
					 start_progressbar.setVisibility(View.VISIBLE);
				 }
			}else if(netWorthState == 1){				
				 Net_worth_downarrow.setVisibility(View.GONE);
	        	 Net_worth_uparrow.setVisibility(View.VISIBLE);
	        	 flagmun=-flagmun;
	        	 netWorthState+=1;
			}else{
				mun=1;
				flagmun=0;
				Net_worth_uparrow.setVisibility(View.GONE);
				netWorthState-=2;
			}		      
			Emptydata();
			sortingRefresh();
			break;
			
		//资产负债率
		case R.id.icpAsset_liability_ratiolay:
			if(assetLiabilityState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
					// Asset liability sorts with magnitude 3; the mun assignment is repeated by
					// sortingRefresh, which always restarts from page 1.
					flagmun=-3;
					Asset_liability_ratio_downarrow.setVisibility(View.VISIBLE);
					assetLiabilityState+=1;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();//初始化判断点击后记录的状态
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(assetLiabilityState == 1){				
				Asset_liability_ratio_downarrow.setVisibility(View.GONE);
				Asset_liability_ratio_uparrow.setVisibility(View.VISIBLE);
	        	flagmun=-flagmun;
	        	assetLiabilityState+=1;
			}else{
				flagmun=0;
				// Only this column can be active at this point, so hiding every arrow removes just
				// its up arrow.
				hidden();
				assetLiabilityState-=2;
			}
			Emptydata();
			sortingRefresh();
			break;
		
		//融资规模
		case R.id.icpFinancing_scalelay:
			if(financingScaleState == 0){
				mun = 1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
					// Financing scale sorts with magnitude 4, starting at -4 and sending 4 on the
					// second click.
					flagmun = -4;
					Financing_scale_downarrow.setVisibility(View.VISIBLE);
					financingScaleState += 1;
				}else{
					firstAdab = true;
					flagmun = 0;
					Initialize_data();//初始化判断点击后记录的状态 
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(financingScaleState == 1){
				Financing_scale_downarrow.setVisibility(View.GONE);
				Financing_scale_uparrow.setVisibility(View.VISIBLE);
				flagmun = -flagmun;
				financingScaleState+=1;
			}else{
				mun=1;
				flagmun=0;
				Financing_scale_uparrow.setVisibility(View.GONE);
				financingScaleState-=2;
			}
			Emptydata();
			sortingRefresh();
			break;
			
		//抵押率
		case R.id.icpMortgage_rateslay:
			if(mortgageRatesState == 0){
				mun = 1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
					// Mortgage rate sorts with magnitude 5, starting at -5.
					flagmun = -5;
					Mortgage_rates_downarrow.setVisibility(View.VISIBLE);
					mortgageRatesState+=1;
				}else{
					firstAdab = true;
					flagmun = 0;
					 Initialize_data();//初始化判断点击后记录的状态 
					 hidden();
					 start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(mortgageRatesState == 1){
				Mortgage_rates_downarrow.setVisibility(View.GONE);
				flagmun = -flagmun;
				Mortgage_rates_uparrow.setVisibility(View.VISIBLE);				
				mortgageRatesState+=1;
			}else{
				mun=1;
				flagmun = 0;
				Mortgage_rates_uparrow.setVisibility(View.GONE);
				mortgageRatesState-=2;
			}
			Emptydata();
			sortingRefresh();
			break;
		
		//发行人实力排名评级
		case R.id.icpissuer_power_rankingslay:
			if(issuerPowerState == 0){
				mun=1;
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
				   // Issuer ranking starts at a positive 6 with the down arrow, so the second
				   // click sends -6.
				   flagmun=6;
					issuer_power_rankings_downarrow.setVisibility(View.VISIBLE);
					issuerPowerState+=1;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();//初始化判断点击后记录的状态 
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(issuerPowerState == 1){			
				issuer_power_rankings_downarrow.setVisibility(View.GONE);
	        	issuer_power_rankings_uparrow.setVisibility(View.VISIBLE); 
	        	flagmun=-flagmun;
	        	issuerPowerState+=1;
			}else{
				mun=1;
				flagmun=0;
				issuer_power_rankings_uparrow.setVisibility(View.GONE);
				issuerPowerState-=2;
			}			
			Emptydata();
			sortingRefresh();
			break;
				
		//流动比率
		case R.id.Flow_thanlay:
			if(flowThanState == 0){
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
					// Current ratio sorts with magnitude 11, starting at -11.
					flagmun = -11;
					Flow_than_downarrow.setVisibility(View.VISIBLE); 
					flowThanState+=1;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();//初始化判断点击后记录的状态 
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(flowThanState == 1){				
				Flow_than_downarrow.setVisibility(View.GONE);
	        	Flow_than_uparrow.setVisibility(View.VISIBLE);
	        	flagmun=-flagmun;
	        	flowThanState+=1;
			}else{
				mun=1;
				flagmun=0;
				Flow_than_uparrow.setVisibility(View.GONE);
				flowThanState-=2;
			}
			Emptydata();
			sortingRefresh();
			break;
			
		//速动比率
		case R.id.quick_ratio_revenuelay:
			if(quickRatioState == 0){
				if(annualEarningsState == 0 && productDeadlineState==0 && servicingWayState==0 && netWorthState==0  && assetLiabilityState==0
		        		   && financingScaleState==0 && mortgageRatesState==0 && issuerPowerState == 0 && flowThanState==0 && quickRatioState == 0){
					// Quick ratio sorts with magnitude 12, starting at -12.
					flagmun = -12;
		        	quick_ratio_revenue_downarrow.setVisibility(View.VISIBLE); 
		        	quickRatioState+=1;
				}else{
					firstAdab=true;
					flagmun=0;
					Initialize_data();//初始化判断点击后记录的状态 
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}
			}else if(quickRatioState == 1){
				quick_ratio_revenue_uparrow.setVisibility(View.VISIBLE);
				quick_ratio_revenue_downarrow.setVisibility(View.GONE);				
				flagmun = -flagmun;
				quickRatioState+=1;
			}else{
				mun=1;
				flagmun=0;
				quick_ratio_revenue_uparrow.setVisibility(View.GONE);
				quickRatioState-=2;
			}
			Emptydata();
			sortingRefresh();
	        break;        
		}
			}
	
	//两个listview联动监听
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {

			// 当在列头 和 listView控件上touch时，将这个touch的事件分发给 HorizontalScrollView
			MyHScrollView headSrcrollView = (MyHScrollView)mView.findViewById(
					R.id.icphorizontalScrollView);
			headSrcrollView.onTouchEvent(arg1);
			return false;
		}
	}
	//列表适配器,并监听表头滚动位置
	public class MyAdapter extends BaseAdapter {
		int id_row_layout;
		LayoutInflater mInflater;  
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();
		public MyAdapter(Context context, int id_row_layout) {
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// Every list read in getView must be at least this long, or reading a row throws
			// IndexOutOfBoundsException.
			return  productId.size();
		}

		@Override
		public Object getItem(int arg0) {
			return productId.get(arg0);
		}

		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
            // Only newly inflated rows register listeners on the header; recycled rows reuse the
            // holder and listeners set when they were inflated.
            if (convertView == null) {
            	synchronized(ICenterprisesFragment.this){
                convertView = mInflater.inflate(id_row_layout, null);
                
                holder = new ViewHolder();
				MyHScrollView scrollView1 = (MyHScrollView) convertView
						.findViewById(R.id.icphorizontalScrollView1);
				holder.scrollView = scrollView1;
				scrollView1.setFocusable(false);
				
                holder.txt1 = (TextView) convertView.findViewById(R.id.icenterprises_textView1);
                holder.txt2 = (TextView) convertView.findViewById(R.id.icpannual_earnings1);
                holder.txt3 = (TextView) convertView.findViewById(R.id.icpproduct_deadline1);
                holder.txt4 = (TextView) convertView.findViewById(R.id.icpServicing_way1);
                holder.txt5 = (TextView) convertView.findViewById(R.id.icpfinanciers_name1);
                holder.txt6 = (TextView) convertView.findViewById(R.id.icpNet_worth1);
                holder.txt7 = (TextView) convertView.findViewById(R.id.icpAsset_liability_ratio1);
                holder.txt8 = (TextView) convertView.findViewById(R.id.icpFinancing_scale1);
                holder.txt9 = (TextView) convertView.findViewById(R.id.icpMortgage_rates1);
                holder.txt10 =(RatingBar) convertView.findViewById(R.id.icpissuer_power_rankings1);
                holder.txt11=(TextView)convertView.findViewById(R.id.Flow_than1);
                holder.txt12=(TextView)convertView.findViewById(R.id.quick_ratio_revenue1);
                
                // 滚动条变化监听
    			MyHScrollView headSrcrollView = (MyHScrollView) mView
    					.findViewById(R.id.icphorizontalScrollView);
    			// The header reports each scroll change to this row's listener, which scrolls the
    			// row to the same offset.
    			headSrcrollView
    					.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
    							scrollView1));
    			//头部监听是否接触到边界
    			headSrcrollView.setOnBorderListener(new MyHScrollView.OnBorderListener() {
					@Override
					public void onRight() {
						left_arrowIV.setVisibility(View.VISIBLE);
						right_arrowIV.setVisibility(View.GONE);
					}
					@Override
					public void onLeft() {
						left_arrowIV.setVisibility(View.GONE);
						right_arrowIV.setVisibility(View.VISIBLE);
					}
					@Override
					public void onmiddle() {
						left_arrowIV.setVisibility(View.VISIBLE);
						right_arrowIV.setVisibility(View.VISIBLE);
					}
				});
								
                // The holder is stored on the view, so a recycled row skips the lookups above.
                convertView.setTag(holder);                                                    
            	mHolderList.add(holder);
           }
            }else{
            	holder = (ViewHolder)convertView.getTag();
            }
          
            
            // Text columns show the strings prepared by parseJsonMulti, with placeholders already
            // replaced by "--".
            holder.txt1.setText(productnamedata.get(position));
            holder.txt2.setText(Afips_earningsdata.get(position));	
            holder.txt3.setText(afips_deadlinedata.get(position));
            holder.txt4.setText(afipsServicing_waydata.get(position));
            holder.txt5.setText(afipsfinanciers_namedata.get(position));
            holder.txt6.setText(afipsNet_worthdata.get(position));
            holder.txt7.setText(afipsAsset_liability_ratiodata.get(position));
            holder.txt8.setText(afipsFinancing_scaledata.get(position)); 
            holder.txt9.setText(afipsMortgage_ratesdata.get(position)); 
            
            //按发行人实力排名设置星级
            if(0 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position)) && Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<10){
    			holder.txt10.setRating(5);
    		}else if(10 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position)) && Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<32.5){
    			holder.txt10.setRating( (float) 4.0);
    		}else if(32.5 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position)) && Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<67.5){
    			holder.txt10.setRating((float) 3.0);
    		}else if(67.5 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&& Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<90.0){
    			holder.txt10.setRating((float) 2.0);
    		}else if(90.0 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position))){
    			holder.txt10.setRating((float) 1.0);
    		}
            
            holder.txt11.setText(Flow_thandata.get(position)); 
            holder.txt12.setText(quick_ratio_revenuedata.get(position));
             
           
            return convertView;
		}		
		
		/**
		 * Listener that copies the header's scroll offset to one row's scroll view with
		 * smoothScrollTo, keeping that row's columns under their headings.
		 */
		class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}
	}
	
	/**
	 * Caches one row's views so getView can fill a recycled row without looking them up again;
	 * txt10 is the star bar for the issuer ranking.
	 */
	public class ViewHolder {
		HorizontalScrollView scrollView;
		TextView txt1;
		TextView txt2;
		TextView txt3;
		TextView txt4;
		TextView txt5;
		TextView txt6;
		TextView txt7;
		TextView txt8;
		TextView txt9;
		RatingBar txt10;
		public TextView txt11;
		public TextView txt12;
		TextView IcphorCall_Btn;
	}

}
