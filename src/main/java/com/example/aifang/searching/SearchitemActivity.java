/*
 * Shows a pageable list of financial products that match search criteria passed in by the
 * launching screen, fetched as JSON from a web service. Each request runs on a background thread
 * and hands its reply to a main-thread handler, which checks a page-1 request counter so that
 * stale replies are dropped. The reply is parsed into parallel string lists, and a second handler
 * then attaches or refreshes the list adapter. Taps on the column headers move each column through
 * a three-step sort cycle and reload from page 1 with a new sort flag. Pull-to-refresh, load-more
 * and sideways header scrolling share the page number, sort flag and adapter flags held in fields.
 */
package com.example.aifang.searching;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
 * Handles clicks on the column headers and the back row, and serves as the list's pull-to-refresh
 * and load-more listener.
 */
public class SearchitemActivity extends Activity implements View.OnClickListener,XListView.IXListViewListener{

	/**
	 * Only onRefresh sets this. The next successful parse clears the rows and turns it off again,
	 * so the old rows stay on screen until the refreshed page arrives.
	 */
	private boolean firstId = false;//解析前是否清空数据的标记
	/**
	 * While this is true, the next 0x125 message builds a new adapter and attaches it; otherwise
	 * that message only notifies the current adapter. A sort reset sets it back to true, and
	 * onLoadMore sets it to false.
	 */
	private boolean firstAdab = true;//是否首次创建适配器
	private View View;
	
	private RelativeLayout set_up_turnitemRly;
	private LinearLayout start_progressbar;
	/**
	 * Read once from the launching intent and put unchanged into every request's query. A missing
	 * extra is null, and string concatenation sends it as the text "null".
	 */
	private String investmentField,productState,productCategory,incomeFlag;
	private XListView Afenterpriseslv;
	private LinearLayout all_financial_prducts_lv;
	/**
	 * This and right_arrowIV are looked up by the same ids as Afipsitem1_left_arrowIV and
	 * Afipsitem1_right_arrowIV, so each pair refers to one view. The header's border listener
	 * shows and hides these two.
	 */
	private ImageView left_arrowIV;
	private ImageView right_arrowIV;
	//liebiao item 1
	private RelativeLayout Afenterpriseshead;
	private ImageView Afipsitem1_left_arrowIV;
	private ImageView Afipsitem1_right_arrowIV;
	private RelativeLayout Afips_earningslay;
	private TextView Afips_earnings;//收益率
	private ImageView Afips_earnings_uparrow;//收益率向上箭头
	private ImageView Afips_earnings_downarrow;//收益率向下箭头
	private RelativeLayout Afips_deadlinelay;
	private TextView afips_deadline;//期限
	private ImageView Afips_deadline_uparrow;//项目期限向上箭头
	private ImageView Afips_deadline_downarrow;//项目期限向下箭头
	private RelativeLayout AfipsServicing_waylay;
	private TextView afipsServicing_way;//付息方式
	private ImageView AfipsServicing_way_uparrow;//付息方式向上箭头
	private ImageView AfipsServicing_way_downarrow;//付息方式向下箭头
	private RelativeLayout afipsfinanciers_namelay;
	private ImageView afipsfinanciers_name_uparrow;//金融家姓名向上箭头
	private ImageView afipsfinanciers_name_downarrow;//金融家姓名向下箭头
	private RelativeLayout AfipsNet_worthlay;
	private TextView afipsNet_worth;//净值
	private ImageView AfipsNet_worth_uparrow;//净值向上箭头
	private ImageView AfipsNet_worth_downarrow;//净值向下箭头
	private RelativeLayout AfipsAsset_liability_ratiolay;
	private TextView afipsAsset_liability_ratio;//资产负债率
	private ImageView AfipsAsset_liability_ratio_uparrow;//资产负债率向上箭头
	private ImageView AfipsAsset_liability_ratio_downarrow;//资产负债率向下箭头
	private RelativeLayout AfipsFinancing_scalelay;
	private TextView afipsFinancing_scale;//融资规模 
	private ImageView AfipsFinancing_scale_uparrow;//融资规模向上箭头
	private ImageView AfipsFinancing_scale_downarrow;//融资规模向下箭头
	private RelativeLayout AfipsMortgage_rateslay;
	private TextView afipsMortgage_rates;//抵押率
	private ImageView AfipsMortgage_rates_uparrow;//抵押率向上箭头
	private ImageView AfipsMortgage_rates_downarrow;//抵押率向下箭头
	private RelativeLayout Afipsissuer_power_rankingslay;
	private TextView afipsissuer_power_rankings;//发行人实力排名
	private ImageView Afipsissuer_power_rankings_uparrow;//发行人实力排名向上箭头
	private ImageView Afipsissuer_power_rankings_downarrow;//发行人实力排名向下箭头
	
    //集合
	private ArrayList<String> productId = new ArrayList<String>();//产品ID
	/**
	 * Together with productId, these twelve lists run in parallel: index i of each one holds one
	 * field of row i. They are only appended to together in parseJsonMulti and cleared together in
	 * Emptydata.
	 */
	private ArrayList<String> productnamedata=new ArrayList<String>();//项目名称
	private ArrayList<String> Afips_earningsdata=new ArrayList<String>();//收益率
	private ArrayList<String> afips_deadlinedata=new ArrayList<String>();//项目期限
	private ArrayList<String> afipsServicing_waydata=new ArrayList<String>();//付息方式
	private ArrayList<String> afipsfinanciers_namedata=new ArrayList<String>();//金融家姓名
	private ArrayList<String> afipsNet_worthdata=new ArrayList<String>();//净值
	private ArrayList<String> afipsAsset_liability_ratiodata=new ArrayList<String>();//资产负债率
	private ArrayList<String> investment_Field=new ArrayList<String>();//投资领域
	private ArrayList<String> afipsFinancing_scaledata=new ArrayList<String>();//融资规模
	private ArrayList<String> afipsMortgage_ratesdata=new ArrayList<String>();//抵押率
	private ArrayList<String> afipsissuer_power_rankingsdata=new ArrayList<String>();//发行人实力排名
	private MyAdapter myAdapter;
	//标记
	private int earningsState=0;//收益率的状态 0左 1下 2上
	private int deadlineState=0;//项目期限的状态 0左 1下 2上
	private int servicingState=0;//付息方式状态 0左 1下 2上
	private int netWorthState=0;//净值状态 0左 1下 2上
	private int assetLiabilityState=0;//资产负债率状态 0左 1下 2上
	private int financingScaleState=0;//融资规模 0左 1下 2上
	private int mortgageRatesState=0;//抵押率 0左 1下 2上
	private int issuerRankingsState=0;//发行人实力排名 0左 1下 2上
	private int financiersNameState=0;//金融家姓名 0左 1下 2上
	private int reservedState=0;//无 0左 1下 2上
	/**
	 * Starts at 1. Only onLoadMore raises it, a failed load-more reply lowers it, and each sort,
	 * refresh or oneRefresh sets it back to 1.
	 */
	private int pageNumber = 1;//网络访问页面的标记
	// Counts the page-1 requests. A page-1 request replaces every request before it, so only
	// replies sent under the latest count are parsed.
	private int firstPageRequests = 0;
	/**
	 * Sent as the flag parameter of every request. Only onClick sets it: each column has its own
	 * starting value, the second click negates it and the third sets it to 0.
	 */
	private int sortFlag=0;//标记排序
	private RelativeLayout headView;
	/**
	 * Refresh, load-more and sort work is posted here with zero delay, so it runs on a later pass
	 * of the main loop and not inside the list's own callback.
	 */
	Handler mHandler;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sfinancial_products);
		
		//获取发过来的数据
		Intent mintent=getIntent();
		investmentField=mintent.getStringExtra("investmentField");
		productState=mintent.getStringExtra("productState");
		productCategory=mintent.getStringExtra("productCategory");
		incomeFlag=mintent.getStringExtra("incomeFlag");
		Log.i(investmentField+" "+productState, productCategory+" "+incomeFlag);
		// This must run before anything below touches a view field, because those fields stay null
		// until it does.
		find();
		// The first request goes out here. Its reply is handled on the main thread only after
		// onCreate returns, so the listeners below are in place before any parse.
		connectInternet();
		//刚进入时全部隐藏
		hidden();
		// The list stays hidden behind the progress bar until the adapter handler shows it after
		// the first reply.
		Afenterpriseslv.setVisibility(View.GONE);
		// 给listview设置触摸事件
		Afenterpriseslv.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());
		AfipsServicing_waylay.setOnClickListener(this);//付息方式
		AfipsAsset_liability_ratiolay.setOnClickListener(this);//资产负债 
		afipsfinanciers_namelay.setOnClickListener(this);//金融家姓名 
		AfipsFinancing_scalelay.setOnClickListener(this);//融资规模 
		afipsfinanciers_namelay.setOnClickListener(this);//金融家姓名 
		AfipsMortgage_rateslay.setOnClickListener(this);//抵押率 
		Afipsissuer_power_rankingslay.setOnClickListener(this);//发行人实力排名
		AfipsNet_worthlay.setOnClickListener(this);//净值
		Afips_earningslay.setOnClickListener(this);//收益率
		Afips_deadlinelay.setOnClickListener(this);//项目期限
		
		mHandler = new Handler();
		// Both pull-load arguments start on. parseJsonMulti turns the second one off when a page
		// comes back empty, and no code in this class turns it on again.
		Afenterpriseslv.setPullLoadEnable(true,true);
		Afenterpriseslv.setXListViewListener(this);
		
		//监听返回键
		set_up_turnitemRly.setOnClickListener(this);
		
	}
	
//有网时的链接数据
			private void connectInternet() {
				// The request runs off the main thread. The reply is handed over in the message,
				// with the page-1 request count it was sent under, so overlapping requests each
				// parse their own reply. A failed request gives "", which parseJsonMulti rejects,
				// and the list is shown again.
				// Example: investmentField "A", productState "1", productCategory "2",
				// incomeFlag "3", sortFlag 0 and page 1 give
				// "A&productState=1&productCategory=2&incomeFlag=3&flag=0&pageNo=1". This
				// is appended after "investmentField=". The query is fixed when the call is made.
				final String weburl=investmentField+"&productState="+productState+"&productCategory="+productCategory+"&incomeFlag="+incomeFlag+"&flag="+sortFlag+"&pageNo="+pageNumber;
				// Only page-1 requests raise the counter. A load-more request reuses the current
				// value, so its reply is kept unless a page-1 request was sent after it.
				if(pageNumber == 1){
					firstPageRequests ++;
				}
				// This is captured before the thread starts, so the message carries the count this
				// request was sent under and not whatever the field holds when the reply comes
				// back.
				final int request = firstPageRequests;
				new Thread() {
					public void run() {
						String response = GetPostUtil.sendGet("http://api.example/android/products?investmentField=",weburl);
						Log.i("response", String.valueOf(response));
						// A null reply posts no message, so the progress bar or list stays as it
						// was.
						if (response != null) {
							
							// arg1 carries the request count and obj carries the reply text. The
							// message is queued to the thread that datahandler belongs to.
							datahandler.obtainMessage(0x123, request, 0, response).sendToTarget();
						}
					}
				}.start();
			}
			
			/**
			 * Created as a field initializer, so it is bound to the thread that builds the
			 * activity, which is the main thread. Replies are therefore parsed on the same thread
			 * that reads the lists in getView.
			 */
			@SuppressLint("HandlerLeak") Handler datahandler = new Handler(){  
				public void handleMessage(android.os.Message msg) {
					// A reply that a later page-1 request has replaced is dropped.
					if(msg.what==0x123 && msg.arg1 == firstPageRequests){
					   // A failed load-more steps its page back, so the next one asks for it again.
					   if("".equals(msg.obj) && pageNumber > 1){
						   // Example: a load-more asks for page 3 and fails, so pageNumber goes
						   // back to 2. The next load-more raises it to 3 again, as long as rows
						   // are already shown.
						   pageNumber --;
					   }
				       //解析返回的数据
					   parseJsonMulti((String) msg.obj);  
					   Log.i("1111111111111111", "22222222");
					 }
					super.handleMessage(msg);
				};
			};
			
//json解析
			public void parseJsonMulti(String strResult) {
				try {
					// The reply must be a top-level JSON array. Anything else throws
					// JSONException, which is logged here. The lists are left untouched, and the
					// list is shown again in place of the progress bar.
					JSONArray jsonArray = new JSONArray(strResult); 
					// Clearing happens only after the reply has parsed as an array, so a malformed
					// refresh reply leaves the old rows in place.
					if(firstId == true){
						//清空旧数据并复位标记
						Emptydata();
						// firstId is known to be true here, so this sets it to false.
						firstId = firstId == true ? false:true;
					}
					// An empty page adds no rows. The list is shown again in place of the progress
					// bar, and the second pull-load argument is turned off.
					if(jsonArray.length()!=0){
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject jsonObj = jsonArray.getJSONObject(i);
						// Each object appends one entry to all twelve lists in the same order.
						// getString throws JSONException when a key is missing, and the catch
						// below handles that.
						productId.add(jsonObj.getString("productId"));
						productnamedata.add(jsonObj.getString("name"));
						// A percent sign is added to the income text, so "8.5" becomes "8.5%".
						Afips_earningsdata.add(jsonObj.getString("income")+"%");
						afips_deadlinedata.add(jsonObj.getString("timeLimit"));
						investment_Field.add(jsonObj.getString("investmentField"));
						// interestMethod "0", "1" and "2" map to quarterly, half-yearly and yearly
						// interest. Any other value maps to interest paid at maturity.
						if(jsonObj.getString("interestMethod").equals("0")){
							afipsServicing_waydata.add("按季付息");
						}else if(jsonObj.getString("interestMethod").equals("1")){
							afipsServicing_waydata.add("半年付息");
						}else if(jsonObj.getString("interestMethod").equals("2")){
							afipsServicing_waydata.add("按年付息");
						}else{
							afipsServicing_waydata.add("到期付息");
						}
						
						// An empty financier name, a net asset of "0", an asset-liability ratio of
						// "0" or "100", an empty scale, and a mortgage rate of "0" or "500" are
						// each shown as "--". The checks compare raw text, so "0.0" is shown as it
						// is.
						if(jsonObj.getString("financName").equals("")){
							afipsfinanciers_namedata.add("--");
						}else{
							afipsfinanciers_namedata.add(jsonObj.getString("financName"));
						}
						
						if(jsonObj.getString("netAsset").equals("0")){
							afipsNet_worthdata.add("--");
						}else{
							afipsNet_worthdata.add(jsonObj.getString("netAsset"));
						}
						if(jsonObj.getString("assetLiability").equals("0")||jsonObj.getString("assetLiability").equals("100")){
							afipsAsset_liability_ratiodata.add("--");
						}else{
							afipsAsset_liability_ratiodata.add(jsonObj.getString("assetLiability"));
						}
						
						if(jsonObj.getString("scale").equals("")){
							afipsFinancing_scaledata.add("--");
						}else{
							afipsFinancing_scaledata.add(jsonObj.getString("scale"));
						}
						
						if(jsonObj.getString("mortgageRate").equals("500")||jsonObj.getString("mortgageRate").equals("0")){
							afipsMortgage_ratesdata.add("--");
						}else{
						    afipsMortgage_ratesdata.add(jsonObj.getString("mortgageRate"));
						}
						// The issuer rating is kept as raw text, and getView turns it into stars.
						afipsissuer_power_rankingsdata.add(jsonObj.getString("externalEvaluate"));
					 }
					// The adapter is updated through adphandler and not directly, so the list
					// changes on a later pass of the main loop, after this parse returns.
					adphandler.sendEmptyMessage(0x125);
				    }
				    else
			        {
				    	Afenterpriseslv.setPullLoadEnable(true,false);
				    	adphandler.sendEmptyMessage(0x125);
			        }
				} catch (JSONException e) {
					System.out.println("Jsons parse error !");
					e.printStackTrace();
					adphandler.sendEmptyMessage(0x125);
				}
			}
			
//因为有上拉刷新，若不清空数据会叠加数据
			public void Emptydata(){
				// Clears all twelve lists together so they keep the same length. getCount reads
				// productId, so the adapter sees zero rows from this point on.
				productId.clear();
				productnamedata.clear();
				Afips_earningsdata.clear();
				afips_deadlinedata.clear();
				afipsServicing_waydata.clear();
				afipsfinanciers_namedata.clear();
				afipsNet_worthdata.clear();
				afipsAsset_liability_ratiodata.clear();
				investment_Field.clear();
				afipsFinancing_scaledata.clear();
				afipsMortgage_ratesdata.clear();
				afipsissuer_power_rankingsdata.clear();
				productnamedata.clear();
				Log.i("$$$$$$$$$$$$$$$", "清空");
			}
			
			/**
			 * Runs after each parse or offline sort. The first time, or after a sort reset, it
			 * builds and attaches a new MyAdapter; otherwise it notifies the current one. In both
			 * cases the list becomes visible and the progress bar is hidden.
			 */
			Handler adphandler = new Handler(){  
				public void handleMessage(android.os.Message msg) {
					if(msg.what==0x125){
						if (firstAdab) {
							Log.i("%%%%%%%%%", "MyAdapter(getActivity()");
							// getView inflates this row layout once for each new row view.
							myAdapter = new MyAdapter(SearchitemActivity.this, R.layout.all_financial_productsitem1);
							Afenterpriseslv.setAdapter(myAdapter);
							Afenterpriseslv.setVisibility(View.VISIBLE);
							start_progressbar.setVisibility(View.GONE);
							firstAdab = false;
						} else {
							Log.i("%%%%%%%%%", "notifyDataSetChanged");
							myAdapter.notifyDataSetChanged();
							Afenterpriseslv.setVisibility(View.VISIBLE);
							start_progressbar.setVisibility(View.GONE);
							
						}
						

					}
					super.handleMessage(msg);
				};
			};
			
//停止刷新和加载
			private void onLoad() {
				// Stops the list's refresh indicator and load-more indicator together.
				Afenterpriseslv.stopRefresh();
		        Afenterpriseslv.stopLoadMore();
			}

			@Override
			public void onRefresh() {
				// A zero delay posts the work to the main loop instead of running it inside the
				// list's pull callback.
				mHandler.postDelayed(new Runnable() {
		                @Override
		                public void run() {
		                	// Refresh starts again from page 1, replacing the rows, and keeps the current
		                	// sortFlag.
		                	firstId = true;
		                	pageNumber = 1;
		                	if(isNetwork.isNetworkAvailable(SearchitemActivity.this)){
								
								connectInternet();
							}
		                	// The refresh indicator stops as soon as the request is sent, not when
		                	// the reply arrives. With no network only the flags are set, and
		                	// nothing is sent.
		                	onLoad();
		        		}
		            }, 0);
			}
			
			
//回到第一页重新加载
			public void oneRefresh(){
				// Unlike onRefresh, this clears the rows before sending the request and not when
				// the reply is parsed. With no network it only resets the page number and stops
				// the indicators.
				pageNumber = 1;
        		if(isNetwork.isNetworkAvailable(SearchitemActivity.this)){
        			Emptydata();
					connectInternet();
				}
				thandler.sendEmptyMessage(0x126);
			}
			
			//结束刷新和加载
			Handler thandler = new Handler(){  
				@SuppressLint("HandlerLeak")
				public void handleMessage(android.os.Message msg) {
					// Stops the refresh and load-more indicators for the oneRefresh and onLoadMore
					// paths.
					if(msg.what==0x126){
				      onLoad();
					}
					super.handleMessage(msg);
				};
			};
			
			
//上拉加载
			@Override
			public void onLoadMore() {
				mHandler.postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                	// The page number moves ahead only when rows are already shown and the
	                	// request is sent. After page 1 has rows, the next load asks for page 2.
	                	// With no rows, the same page is asked for again.
	                	if(isNetwork.isNetworkAvailable(SearchitemActivity.this)){
	                		if(productId.size()==0){
	                		}else{
	                			pageNumber ++;
	                		}
	                		Log.i("num", pageNumber+"");
	                		// Marks the adapter as built, so the reply notifies the existing
	                		// adapter instead of creating a new one.
	                		firstAdab = false;
	                		connectInternet();
							
	                	}
	                	// Stops the load-more indicator right away, whether or not a request was
	                	// sent.
	                	thandler.sendEmptyMessage(0x126);
	        		}
	            }, 0);
				
			}
			
//恢复初始化数据
			public void Initialize_data(){
				// Does not touch sortFlag or the arrows. Callers pair it with sortFlag=0 and
				// hidden().
				earningsState=0;//收益率的状态 0左 1下 2上
				deadlineState=0;//项目期限的状态 0左 1下 2上
				servicingState=0;//付息方式状态 0左 1下 2上
				netWorthState=0;//净值状态 0左 1下 2上
				assetLiabilityState=0;//资产负债率状态 0左 1下 2上
				financingScaleState=0;//融资规模 0左 1下 2上
				mortgageRatesState=0;//抵押率 0左 1下 2上
				issuerRankingsState=0;//发行人实力排名 0左 1下 2上
				financiersNameState=0;//金融家姓名 0左 1下 2上
				reservedState=0;//无 0左 1下 2上
			}
			
//隐藏全部排序箭头
			public void hidden(){
				// Hides the up and down arrows of all nine sortable columns, eighteen views in
				// all, so no column shows as sorted.
				Afips_earnings_uparrow.setVisibility(View.GONE);//收益率向上箭头
				Afips_earnings_downarrow.setVisibility(View.GONE);//收益率向下箭头
				Afips_deadline_uparrow.setVisibility(View.GONE);//项目期限向上箭头
				Afips_deadline_downarrow.setVisibility(View.GONE);//项目期限向下箭头
				AfipsServicing_way_uparrow.setVisibility(View.GONE);//付息方式向上箭头
				AfipsServicing_way_downarrow.setVisibility(View.GONE);//付息方式向下箭头
				AfipsNet_worth_uparrow.setVisibility(View.GONE);;//净值向上箭头
				AfipsNet_worth_downarrow.setVisibility(View.GONE);//净值向下箭头
				AfipsAsset_liability_ratio_uparrow.setVisibility(View.GONE);//资产负债率向上箭头
				AfipsAsset_liability_ratio_downarrow.setVisibility(View.GONE);//资产负债率向下箭头
				AfipsFinancing_scale_uparrow.setVisibility(View.GONE);;//融资规模向上箭头
				AfipsFinancing_scale_downarrow.setVisibility(View.GONE);//融资规模向下箭头
				AfipsMortgage_rates_uparrow.setVisibility(View.GONE);//抵押率向上箭头
				AfipsMortgage_rates_downarrow.setVisibility(View.GONE);//抵押率向下箭头
				Afipsissuer_power_rankings_uparrow.setVisibility(View.GONE);//发行人实力排名向上箭头
				Afipsissuer_power_rankings_downarrow.setVisibility(View.GONE);//发行人实力排名向下箭头
				afipsfinanciers_name_uparrow.setVisibility(View.GONE);;//金融家姓名向上箭头
				afipsfinanciers_name_downarrow.setVisibility(View.GONE);;//金融家姓名向下箭头
			}
			

			private void find(){
				// 返回按钮布局
				set_up_turnitemRly = (RelativeLayout)findViewById(R.id.set_up_turnitemRly);
				// Shown while a sort reload is in flight and hidden again by the adapter handler.
				start_progressbar=(LinearLayout)findViewById(R.id.all_progressbar);	
				//listview
				Afenterpriseslv=(XListView)findViewById(R.id.afenterpriseslv);
				// 滚动箭头
				 left_arrowIV=(ImageView)findViewById(R.id.afipsitem1_left_arrowIV);
				 right_arrowIV=(ImageView)findViewById(R.id.afipsitem1_right_arrowIV);
				
				//listviewitem1
				Afenterpriseshead=(RelativeLayout)findViewById(R.id.afenterpriseshead);
				// These use the same ids as left_arrowIV and right_arrowIV above, so these fields
				// point at the same two views.
				Afipsitem1_left_arrowIV=(ImageView)findViewById(R.id.afipsitem1_left_arrowIV);
				Afipsitem1_right_arrowIV=(ImageView)findViewById(R.id.afipsitem1_right_arrowIV);
				Afips_earningslay=(RelativeLayout)findViewById(R.id.afips_earningslay);//收益率布局
				Afips_earnings=(TextView)findViewById(R.id.afips_earnings);//收益率
				Afips_earnings_uparrow=(ImageView)findViewById(R.id.afips_earnings_uparrow);//收益率向上箭头
				Afips_earnings_downarrow=(ImageView)findViewById(R.id.afips_earnings_downarrow);//收益率向下箭头
				Afips_deadlinelay=(RelativeLayout)findViewById(R.id.afips_deadlinelay);//项目期限布局
				afips_deadline=(TextView)findViewById(R.id.afips_deadline);//期限
				Afips_deadline_uparrow=(ImageView)findViewById(R.id.afips_deadline_uparrow);//项目期限向上箭头
				Afips_deadline_downarrow=(ImageView)findViewById(R.id.afips_deadline_downarrow);//项目期限向下箭头
				AfipsServicing_waylay=(RelativeLayout)findViewById(R.id.afipsServicing_waylay);//付息方式布局
				afipsServicing_way=(TextView)findViewById(R.id.afipsServicing_way);//付息方式
				AfipsServicing_way_uparrow=(ImageView)findViewById(R.id.afipsServicing_way_uparrow);//付息方式向上箭头
				AfipsServicing_way_downarrow=(ImageView)findViewById(R.id.afipsServicing_way_downarrow);//付息方式向下箭头
				afipsfinanciers_namelay=(RelativeLayout)findViewById(R.id.afipsfinanciers_namelay);//金融家姓名布局
				afipsfinanciers_name_uparrow=(ImageView)findViewById(R.id.afipsfinanciers_name_uparrow);//金融家姓名向上箭头
				afipsfinanciers_name_downarrow=(ImageView)findViewById(R.id.afipsfinanciers_name_downarrow);//金融家姓名向下箭头
				AfipsNet_worthlay=(RelativeLayout)findViewById(R.id.afipsNet_worthlay);//净值布局
				afipsNet_worth=(TextView)findViewById(R.id.afipsNet_worth);//净值
				AfipsNet_worth_uparrow=(ImageView)findViewById(R.id.afipsNet_worth_uparrow);//净值向上箭头
				AfipsNet_worth_downarrow=(ImageView)findViewById(R.id.afipsNet_worth_downarrow);//净值向下箭头
				AfipsAsset_liability_ratiolay=(RelativeLayout)findViewById(R.id.afipsAsset_liability_ratiolay);//资产负债率布局
				afipsAsset_liability_ratio=(TextView)findViewById(R.id.afipsAsset_liability_ratio);//资产负债率
				AfipsAsset_liability_ratio_uparrow=(ImageView)findViewById(R.id.afipsAsset_liability_ratio_uparrow);//资产负债率向上箭头
				AfipsAsset_liability_ratio_downarrow=(ImageView)findViewById(R.id.afipsAsset_liability_ratio_downarrow);//资产负债率向下箭头
				AfipsFinancing_scalelay=(RelativeLayout)findViewById(R.id.afipsFinancing_scalelay);//融资规模布局
				afipsFinancing_scale=(TextView)findViewById(R.id.afipsFinancing_scale);//融资规模 
				AfipsFinancing_scale_uparrow=(ImageView)findViewById(R.id.afipsFinancing_scale_uparrow);//融资规模向上箭头
				AfipsFinancing_scale_downarrow=(ImageView)findViewById(R.id.afipsFinancing_scale_downarrow);//融资规模向下箭头
				AfipsMortgage_rateslay=(RelativeLayout)findViewById(R.id.afipsMortgage_rateslay);//抵押率布局
				afipsMortgage_rates=(TextView)findViewById(R.id.afipsMortgage_rates);//抵押率
				AfipsMortgage_rates_uparrow=(ImageView)findViewById(R.id.afipsMortgage_rates_uparrow);//抵押率向上箭头
				AfipsMortgage_rates_downarrow=(ImageView)findViewById(R.id.afipsMortgage_rates_downarrow);//抵押率向下箭头
				Afipsissuer_power_rankingslay=(RelativeLayout)findViewById(R.id.afipsissuer_power_rankingslay);//发行人实力排名布局
				afipsissuer_power_rankings=(TextView)findViewById(R.id.afipsissuer_power_rankings);//发行人实力排名
				Afipsissuer_power_rankings_uparrow=(ImageView)findViewById(R.id.afipsissuer_power_rankings_uparrow);//发行人实力排名向上箭头
				Afipsissuer_power_rankings_downarrow=(ImageView)findViewById(R.id.afipsissuer_power_rankings_downarrow);//发行人实力排名向下箭头
				
				Afenterpriseslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The tapped position is one higher than the row's list index, so position
						// 1 reads index 0. An investment field of "INFRASTRUCTURE" or
						// "REAL_ESTATE" opens its own detail screen, and any other value opens the
						// general one. Each passes the row's productId.
						if(investment_Field.get(position-1).equals("INFRASTRUCTURE")){
							Intent mIntent=new Intent(SearchitemActivity.this,  infrastructure_Products_detailActivity.class);
							mIntent.putExtra("productId", productId.get(position-1));
							startActivity(mIntent);
							
							// The slide animation is applied right after startActivity, so it
							// plays for the screen being opened.
							overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);
						}else if(investment_Field.get(position-1).equals("REAL_ESTATE")){
							Intent mIntent=new Intent(SearchitemActivity.this,  Real_estateProducts_detailActivity.class);
							mIntent.putExtra("productId", productId.get(position-1));
							startActivity(mIntent);
							
							overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);
						}else{
							Intent mIntent=new Intent(SearchitemActivity.this,  OtherProducts_detailActivity.class);
							mIntent.putExtra("productId", productId.get(position-1));
							startActivity(mIntent);
							
							overridePendingTransition(
									R.anim.in_from_right,
									R.anim.out_to_left);
						}
					}
				});

			}
			//按当前排序重新加载
			private void sortingRefresh() {
				// The list stays hidden under the progress bar until the next 0x125 message.
				start_progressbar.setVisibility(View.VISIBLE);
				Afenterpriseslv.setVisibility(View.GONE);
				pageNumber = 1;
				mHandler.postDelayed(new Runnable() {
	                @Override
	                public void run() {
	                	// The rows are cleared again inside the posted task, so rows from any
	                	// reply handled between the click and this task are removed too.
	                	Emptydata();
	                	if(isNetwork.isNetworkAvailable(SearchitemActivity.this)){
							// This page-1 request raises the request count, so replies to any
							// earlier requests are dropped when they arrive.
							connectInternet();
						}else{
							// With no network, the now empty list is shown again in place of the
							// progress bar.
							adphandler.sendEmptyMessage(0x125);
						}
	        		}
	            }, 0);
		
	}
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.afips_earningslay://收益率布局
					
					// From state 0, the sort starts only if no column is sorted. Otherwise this
					// click clears every column's state and arrows and rebuilds the adapter, and a
					// further click then starts this column. Over its cycle this column sets
					// sortFlag to 1, then -1, then 0.
					if(earningsState==0){
						
						pageNumber = 1;
						//恢复初始化隐藏
						if(earningsState==0&&deadlineState==0&&servicingState==0&&netWorthState==0&&assetLiabilityState==0&&financingScaleState==0&&mortgageRatesState==0&&issuerRankingsState==0&&financiersNameState==0){
								sortFlag=1;
								Afips_earnings_downarrow.setVisibility(View.VISIBLE);//收益率向下箭头
								earningsState=earningsState+1;
						}else{
							firstAdab = true;
							sortFlag=0;
							Initialize_data();//恢复初始化
							hidden();//恢复隐藏
							start_progressbar.setVisibility(View.VISIBLE);//开始更新
						}
						
					}else if (earningsState==1) {
						//第二回点后操作，下箭头变成上箭头
						Afips_earnings_uparrow.setVisibility(View.VISIBLE);
						Afips_earnings_downarrow.setVisibility(View.GONE);
						// Set directly instead of negated. Coming from 1, this gives the same -1.
						sortFlag=-1;
						earningsState=earningsState+1;
					}else{
						sortFlag=0;
						pageNumber = 1;//翻回第一页
						Afips_earnings_uparrow.setVisibility(View.GONE);//上箭头隐藏
						earningsState=earningsState-2;
					}
					// Every branch ends by clearing the rows and reloading page 1 with the new
					// sortFlag.
					Emptydata();
					sortingRefresh();
					
					break;
				case R.id.afips_deadlinelay://项目期限布局
					// Deadline column: sortFlag goes -2, 2, 0 over the cycle.
					if(deadlineState==0){
						pageNumber = 1;
						//恢复初始化隐藏
						if(earningsState==0&&deadlineState==0&&servicingState==0&&netWorthState==0&&assetLiabilityState==0&&financingScaleState==0&&mortgageRatesState==0&&issuerRankingsState==0&&financiersNameState==0){
							sortFlag=-2;
							Afips_deadline_downarrow.setVisibility(View.VISIBLE);//项目期限向下箭头
							deadlineState=deadlineState+1;
						}else{
							firstAdab = true;
							sortFlag=0;
							Initialize_data();//恢复初始化
							hidden();//恢复隐藏
							start_progressbar.setVisibility(View.VISIBLE);//开始更新
						}
						
					}else if (deadlineState==1) {
						//第二回点后操作，下箭头变成上箭头
						Afips_deadline_uparrow.setVisibility(View.VISIBLE);
						Afips_deadline_downarrow.setVisibility(View.GONE);
						// Negating works because no other click changes sortFlag while this column
						// is at state 1. A click on another column resets every state first,
						// taking this one back to 0.
						sortFlag=-sortFlag;
						deadlineState=deadlineState+1;
					}else{
						pageNumber = 1;
						sortFlag=0;
						Afips_deadline_uparrow.setVisibility(View.GONE);//上箭头隐藏
						deadlineState=deadlineState-2;
					}
					Emptydata();
					sortingRefresh();
					
					break;
				case R.id.afipsServicing_waylay://付息方式布局
					// Interest-method column: sortFlag goes -3, 3, 0.
					if(servicingState==0){
						pageNumber = 1;
						//恢复初始化隐藏
						if(earningsState==0&&deadlineState==0&&servicingState==0&&netWorthState==0&&assetLiabilityState==0&&financingScaleState==0&&mortgageRatesState==0&&issuerRankingsState==0&&financiersNameState==0){
							sortFlag=-3;
							AfipsServicing_way_downarrow.setVisibility(View.VISIBLE);//付息方式向下箭头
							servicingState=servicingState+1;
						}else{
							firstAdab = true;
							sortFlag=0;
							Initialize_data();//恢复初始化
							hidden();//恢复隐藏
							start_progressbar.setVisibility(View.VISIBLE);//开始更新
						}
						
					}else if (servicingState==1) {
						//第二回点后操作，下箭头变成上箭头
						AfipsServicing_way_uparrow.setVisibility(View.VISIBLE);
						AfipsServicing_way_downarrow.setVisibility(View.GONE);
						sortFlag=-sortFlag;;
						servicingState=servicingState+1;
					}else{
						pageNumber = 1;
						sortFlag=0;
						AfipsServicing_way_uparrow.setVisibility(View.GONE);//上箭头隐藏
						servicingState=servicingState-2;
					}
					Emptydata();
					sortingRefresh();
					
					break;
				case R.id.afipsfinanciers_namelay://金融家姓名布局
					// Financier-name column: sortFlag goes -4, 4, 0.
					if(financiersNameState==0){
						pageNumber = 1;
						//恢复初始化隐藏
						if(earningsState==0&&deadlineState==0&&servicingState==0&&netWorthState==0&&assetLiabilityState==0&&financingScaleState==0&&mortgageRatesState==0&&issuerRankingsState==0&&financiersNameState==0){
							sortFlag=-4;
							afipsfinanciers_name_downarrow.setVisibility(View.VISIBLE);//金融家姓名向下箭头
							financiersNameState=financiersNameState+1;
						}else{
							firstAdab = true;
							sortFlag=0;
							Initialize_data();//恢复初始化
							hidden();//恢复隐藏
							start_progressbar.setVisibility(View.VISIBLE);//开始更新
						}
						
					}else if (financiersNameState==1) {
						//第二回点后操作，下箭头变成上箭头
						afipsfinanciers_name_uparrow.setVisibility(View.VISIBLE);
						afipsfinanciers_name_downarrow.setVisibility(View.GONE);
						sortFlag=-sortFlag;;
						financiersNameState=financiersNameState+1;
					}else{
						pageNumber = 1;
						sortFlag=0;
						afipsfinanciers_name_uparrow.setVisibility(View.GONE);//上箭头隐藏
						financiersNameState=financiersNameState-2;
					}
					Emptydata();
					sortingRefresh();
					break;
				case R.id.afipsNet_worthlay://净值布局
					// Net-worth column: sortFlag goes -2, 2, 0, the same values as the deadline
					// column.
					if(netWorthState==0){
						pageNumber = 1;
						//恢复初始化隐藏
						if(earningsState==0&&deadlineState==0&&servicingState==0&&netWorthState==0&&assetLiabilityState==0&&financingScaleState==0&&mortgageRatesState==0&&issuerRankingsState==0&&financiersNameState==0){
							AfipsNet_worth_downarrow.setVisibility(View.VISIBLE);//净值向下箭头
							sortFlag=-2;
							netWorthState=netWorthState+1;
						}else{
							firstAdab = true;
							sortFlag=0;
							Initialize_data();//恢复初始化
							hidden();//恢复隐藏
							start_progressbar.setVisibility(View.VISIBLE);//开始更新
						}
						
					}else if (netWorthState==1) {
						//第二回点后操作，下箭头变成上箭头
						AfipsNet_worth_uparrow.setVisibility(View.VISIBLE);
						AfipsNet_worth_downarrow.setVisibility(View.GONE);
						sortFlag=-sortFlag;;
						netWorthState=netWorthState+1;
					}else{
						pageNumber = 1;
						sortFlag=0;
						AfipsNet_worth_uparrow.setVisibility(View.GONE);//上箭头隐藏
						netWorthState=netWorthState-2;
					}
					Emptydata();
					sortingRefresh();
					break;
				case R.id.afipsAsset_liability_ratiolay://资产负债率布局
					// Asset-liability column: sortFlag goes -3, 3, 0, the same values as the
					// interest-method column.
					if(assetLiabilityState==0){
						pageNumber = 1;
						//恢复初始化隐藏
						if(earningsState==0&&deadlineState==0&&servicingState==0&&netWorthState==0&&assetLiabilityState==0&&financingScaleState==0&&mortgageRatesState==0&&issuerRankingsState==0&&financiersNameState==0){
							sortFlag=-3;
							AfipsAsset_liability_ratio_downarrow.setVisibility(View.VISIBLE);//资产负债率向下箭头
							assetLiabilityState=assetLiabilityState+1;
						}else{
							firstAdab = true;
							sortFlag=0;
							Initialize_data();//恢复初始化
							hidden();//恢复隐藏
							start_progressbar.setVisibility(View.VISIBLE);//开始更新
						}
						
					}else if (assetLiabilityState==1) {
						//第二回点后操作，下箭头变成上箭头
						AfipsAsset_liability_ratio_uparrow.setVisibility(View.VISIBLE);
						AfipsAsset_liability_ratio_downarrow.setVisibility(View.GONE);
						sortFlag=-sortFlag;;
						assetLiabilityState=assetLiabilityState+1;
					}else{
						pageNumber = 1;
						sortFlag=0;
						AfipsAsset_liability_ratio_uparrow.setVisibility(View.GONE);//上箭头隐藏
						assetLiabilityState=assetLiabilityState-2;
					}
					Emptydata();
					sortingRefresh();
					
					break;
				case R.id.afipsFinancing_scalelay://融资规模布局
					// Financing-scale column: sortFlag goes -4, 4, 0, the same values as the
					// financier-name column.
					if(financingScaleState==0){
						pageNumber = 1;
						//恢复初始化隐藏
						if(earningsState==0&&deadlineState==0&&servicingState==0&&netWorthState==0&&assetLiabilityState==0&&financingScaleState==0&&mortgageRatesState==0&&issuerRankingsState==0&&financiersNameState==0){
							sortFlag=-4;
							AfipsFinancing_scale_downarrow.setVisibility(View.VISIBLE);//融资规模向下箭头
							financingScaleState=financingScaleState+1;
						}else{
							firstAdab = true;
							sortFlag=0;
							Initialize_data();//恢复初始化
							hidden();//恢复隐藏
							start_progressbar.setVisibility(View.VISIBLE);//开始更新
						}
						
					}else if (financingScaleState==1) {
						//第二回点后操作，下箭头变成上箭头
						AfipsFinancing_scale_uparrow.setVisibility(View.VISIBLE);
						AfipsFinancing_scale_downarrow.setVisibility(View.GONE);
						sortFlag=-sortFlag;;
						financingScaleState=financingScaleState+1;
					}else{
						pageNumber = 1;
						sortFlag=0;
						AfipsFinancing_scale_uparrow.setVisibility(View.GONE);//上箭头隐藏
						financingScaleState=financingScaleState-2;
					}
					Emptydata();
					sortingRefresh();
					
					break;
				case R.id.afipsMortgage_rateslay://抵押率布局
					// Mortgage-rate column: sortFlag goes -5, 5, 0.
					if(mortgageRatesState==0){
						pageNumber = 1;
						//恢复初始化隐藏
						if(earningsState==0&&deadlineState==0&&servicingState==0&&netWorthState==0&&assetLiabilityState==0&&financingScaleState==0&&mortgageRatesState==0&&issuerRankingsState==0&&financiersNameState==0){
							sortFlag=-5;
							AfipsMortgage_rates_downarrow.setVisibility(View.VISIBLE);//抵押率向下箭头
							mortgageRatesState=mortgageRatesState+1;
						}else{
							firstAdab = true;
							sortFlag=0;
							Initialize_data();//恢复初始化
							hidden();//恢复隐藏
							start_progressbar.setVisibility(View.VISIBLE);//开始更新
						}
						
					}else if (mortgageRatesState==1) {
						//第二回点后操作，下箭头变成上箭头
						AfipsMortgage_rates_uparrow.setVisibility(View.VISIBLE);
						AfipsMortgage_rates_downarrow.setVisibility(View.GONE);
						sortFlag=-sortFlag;;
						mortgageRatesState=mortgageRatesState+1;
					}else{
						pageNumber = 1;
						sortFlag=0;
						AfipsMortgage_rates_uparrow.setVisibility(View.GONE);//上箭头隐藏
						mortgageRatesState=mortgageRatesState-2;
					}
					Emptydata();
					sortingRefresh();
					break;
				case R.id.afipsissuer_power_rankingslay://发行人实力排名布局
					// Issuer-ranking column: sortFlag goes 6, -6, 0. This and the earnings column
					// are the only two that start positive.
					if(issuerRankingsState==0){
						pageNumber = 1;
						//恢复初始化隐藏
						if(earningsState==0&&deadlineState==0&&servicingState==0&&netWorthState==0&&assetLiabilityState==0&&financingScaleState==0&&mortgageRatesState==0&&issuerRankingsState==0&&financiersNameState==0){
							sortFlag=6;
							Afipsissuer_power_rankings_downarrow.setVisibility(View.VISIBLE);//发行人实力排名向下箭头
							issuerRankingsState=issuerRankingsState+1;
						}else{
							firstAdab = true;
							sortFlag=0;
							Initialize_data();//恢复初始化
							hidden();//恢复隐藏
							start_progressbar.setVisibility(View.VISIBLE);//开始更新
						}
						
					}else if (issuerRankingsState==1) {
						//第二回点后操作，下箭头变成上箭头
						Afipsissuer_power_rankings_uparrow.setVisibility(View.VISIBLE);
						Afipsissuer_power_rankings_downarrow.setVisibility(View.GONE);
						sortFlag=-sortFlag;;
						issuerRankingsState=issuerRankingsState+1;
					}else{
						pageNumber = 1;
						sortFlag=0;
						Afipsissuer_power_rankings_uparrow.setVisibility(View.GONE);//上箭头隐藏
						issuerRankingsState=issuerRankingsState-2;
					}
					Emptydata();
					sortingRefresh();
					break;
				case R.id.set_up_turnitemRly://点击返回键
					// Closes this screen and returns to the one that launched it.
					finish();
					break;
				}//end switch
	}//end onClick()
		
//listview_item1滑动
			class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					MyHScrollView headSrcrollView = (MyHScrollView) SearchitemActivity.this
							.findViewById(R.id.afipsphorizontalScrollView);
					headSrcrollView.onTouchEvent(event);
					// Returning false leaves the event unconsumed, so the list itself still
					// receives it.
					return false;
				}
			}
		/**
		 * Reads the activity's parallel lists directly by position and keeps no copy of them, so
		 * changes from Emptydata and parseJsonMulti show up once the adapter is notified.
		 */
		public class MyAdapter extends BaseAdapter {
			
			LayoutInflater mInflater;
			/**
			 * Each holder created in getView is added here, and this class never removes any.
			 */
			public List<hpViewHolder> mHolderList = new ArrayList<hpViewHolder>();
			int id_row_layout;

			public MyAdapter(Context context,int id_row_layout) {
				this.id_row_layout = id_row_layout;
				mInflater = LayoutInflater.from(context);

			}

			@Override
			public int getCount() {
				// The row count comes from productId alone, so every other list must be at least
				// as long.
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
				hpViewHolder holder;
				// A new row view is built only when there is none to recycle. Its scroll view is
				// registered with the header once, so a recycled row keeps following the header.
				if (convertView == null) {

					synchronized (SearchitemActivity.this) {
						// Inflated without a parent, so the row is attached later by the list
						// itself.
						convertView = mInflater.inflate(id_row_layout, null);
						holder = new hpViewHolder();
						MyHScrollView scrollView1 = (MyHScrollView)convertView.findViewById(R.id.afipsphorizontalScrollView1);
						holder.scrollView = scrollView1;
						scrollView1.setFocusable(false);
						
						holder.txt1 = (TextView) convertView.findViewById(R.id.afpsroductname_textView1);//项目名称 
						holder.txt3 = (TextView) convertView.findViewById(R.id.afips_earnings1);//收益率 
						holder.txt4 = (TextView) convertView.findViewById(R.id.afips_deadline1);//项目期限 
						holder.txt5 = (TextView) convertView.findViewById(R.id.afipsServicing_way1);//付息方式 
						holder.txt6 = (TextView) convertView.findViewById(R.id.afipsfinanciers_name1);//金融家姓名  
						holder.txt7 = (TextView) convertView.findViewById(R.id.afipsNet_worth1);//净值
						holder.txt8 = (TextView) convertView.findViewById(R.id.afipsAsset_liability_ratio1);//资产负债率
						holder.txt9 = (TextView) convertView.findViewById(R.id.afipsFinancing_scale1);//融资规模 
						holder.txt10 = (TextView) convertView.findViewById(R.id.afipsMortgage_rates1);//抵押率
						holder.txt11 = (RatingBar) convertView.findViewById(R.id.afipsissuer_power_rankings1);//发行人实力排名
						
						// Each new row adds its own listener to the header's scroll view, so one
						// header scroll moves every created row to the same offset.
						MyHScrollView headSrcrollView = (MyHScrollView) findViewById(R.id.afipsphorizontalScrollView);
						headSrcrollView.AddOnScrollChangedListener(new OnScrollChangedListenerImp(scrollView1));
						// Set again for each new row, with the same behaviour each time: at the
						// right edge only the left arrow shows, at the left edge only the right
						// arrow shows, and in between both show.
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
						// The holder is stored on the view so a recycled row can skip the id
						// lookups.
						convertView.setTag(holder);
						mHolderList.add(holder);
					}

				} else {
					// A recycled row reuses its views, and only the text and rating below are
					// rewritten.
					holder = (hpViewHolder) convertView.getTag();
				}
				
				// Every list is read at the same position, which relies on all twelve having the
				// same length.
				holder.txt1.setText(productnamedata.get(position));//项目名称
				Log.i("假数据", productnamedata.size()+"");
				holder.txt3.setText(Afips_earningsdata.get(position));
				holder.txt4.setText(afips_deadlinedata.get(position));
				holder.txt5.setText(afipsServicing_waydata.get(position));
				holder.txt6.setText(afipsfinanciers_namedata.get(position));
				holder.txt7.setText(afipsNet_worthdata.get(position));
				holder.txt8.setText(afipsAsset_liability_ratiodata.get(position));
				holder.txt9.setText(afipsFinancing_scaledata.get(position));
				holder.txt10.setText(afipsMortgage_ratesdata.get(position));
				// Lower values earn more stars. Below 10 gives 5, 10 up to 32.5 gives 4, 32.5 up
				// to 67.5 gives 3, 67.5 up to 90 gives 2, and 90 or more gives 1. For example "45"
				// gives 3 stars. A negative value matches no branch, so a recycled row keeps the
				// rating it showed before. Text that is not a number, such as a blank rating, shows
				// no stars.
				try{
				if(0<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<10){
                 	holder.txt11.setRating(5);
                 }else if(10<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<32.5){
                 	holder.txt11.setRating(4);
                 }else if(32.5<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<67.5){
                 	holder.txt11.setRating(3);
                 }else if(67.5<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))&&Double.parseDouble(afipsissuer_power_rankingsdata.get(position))<90){
                 	holder.txt11.setRating(2);
                 }else if(90<=Double.parseDouble(afipsissuer_power_rankingsdata.get(position))){
                 	holder.txt11.setRating(1);
                 }
				}catch(NumberFormatException e){
					holder.txt11.setRating(0);
				}
				return convertView;
			}

			//表头滚动时同步滚动条目
			class OnScrollChangedListenerImp implements MyHScrollView.OnScrollChangedListener {
				/**
				 * The one row scroll view that this listener keeps in line with the header.
				 */
				MyHScrollView mScrollViewArg;

				public OnScrollChangedListenerImp(MyHScrollView scrollViewar) {
					mScrollViewArg = scrollViewar;
				}

				@Override
				public void onScrollChanged(int l, int t, int oldl, int oldt) {
					// Example: if the header scrolls to x=120, this row smoothly scrolls to x=120
					// as well, keeping the row's columns under their headings.
					mScrollViewArg.smoothScrollTo(l, t);
				}
			}

		}
	}//end
