/*
 * Shows a pageable, sortable table of real-estate products, fetched as a JSON array over HTTP on
 * worker threads. Each reply is posted to datahandler, which drops replies from superseded page-1
 * requests and passes the rest to parseJsonMulti. parseJsonMulti appends each product's fields to
 * parallel lists that MyAdapter reads by row position, and adphandler then either installs the
 * adapter or notifies it. Pull-down refresh, pull-up load-more and several column headers all
 * reach the same connectInternet call, which differs only in the page number mun and the sort flag
 * flagmun. A header HorizontalScrollView is linked to each inflated row's scroll view, so the
 * columns scroll together.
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

import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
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

public class Real_estateFragment extends Fragment implements View.OnClickListener,
		XListView.IXListViewListener {
	/**
	 * 界面控件
	 */
	private View mView; // 保存界面布局
	/**
	 * Shown by sortingRefresh while a sorted page loads and hidden by adphandler once rows are
	 * bound; the list and this spinner are always toggled as a pair.
	 */
	private LinearLayout start_progressbar; // 等待转圈
	/**
	 * Built in adphandler only when firstAdab is true; later replies just call
	 * notifyDataSetChanged on it, because it reads the fragment's lists directly.
	 */
	private MyAdapter myAdapter;
	/**
	 * Scroll hints for the table header; the header's border listener shows the left one, the
	 * right one or both, depending on which edge it has reached.
	 */
	private ImageView left_arrowIV, right_arrowIV;
	private XListView real_estatelv;
	private RelativeLayout mHead;

	/**
	 * Column headers; those registered in onCreateView are dispatched by view id in onClick.
	 */
	private RelativeLayout annual_earningslay, product_deadlinelay,
			Servicing_waylay, Net_worthlay, Asset_liability_ratiolay,
			Financing_scalelay, Mortgage_rateslay, issuer_power_rankingslay,
			Cash_flow_coverage_ratiolay, Local_priceslay,afipsfinanciers_namelay;

	/**
	 * Each sortable column has a down and an up arrow that follow its state counter: 0 shows
	 * neither, 1 the down arrow, 2 the up arrow.
	 */
	private ImageView annual_earnings_downarrow, annual_earnings_uparrow,
	product_deadline_downarrow, product_deadline_uparrow,
	Servicing_way_downarrow, Servicing_way_uparrow, Net_worth_downarrow,
	Net_worth_uparrow, Asset_liability_ratio_downarrow,
	Asset_liability_ratio_uparrow, Financing_scale_downarrow,
	Financing_scale_uparrow, Mortgage_rates_downarrow,
	Mortgage_rates_uparrow, issuer_power_rankings_downarrow,
	issuer_power_rankings_uparrow, Cash_flow_coverage_ratio_downarrow,
	Cash_flow_coverage_ratio_uparrow, Local_prices_uparrow,
	Local_prices_downarrow,afipsfinanciers_name_downarrow, afipsfinanciers_name_uparrow;

	/**
	 * 数据
	 */
	private int start = 0;
	/**
	 * firstId makes the next parsed reply clear the lists before appending, as a replacing page 1
	 * needs. firstAdab makes the next 293 message build a new adapter instead of notifying the
	 * current one. Each is set back to false once used.
	 */
	private boolean firstId = false, firstAdab = true;
	private ArrayList<String> productId = new ArrayList<String>(); // 产品id
	private ArrayList<String> productnamedata = new ArrayList<String>(); // 产品名称
	private ArrayList<String> Afips_earningsdata = new ArrayList<String>(); // 预期年化收益
	private ArrayList<String> afips_deadlinedata = new ArrayList<String>(); // 产品期限
	private ArrayList<String> afipsServicing_waydata = new ArrayList<String>(); // 还款方式
	private ArrayList<String> afipsfinanciers_namedata = new ArrayList<String>(); // 融资企业名称
	private ArrayList<String> investment_Field = new ArrayList<String>(); // 投资类别
	private ArrayList<String> afipsNet_worthdata = new ArrayList<String>(); // 净值
	private ArrayList<String> afipsAsset_liability_ratiodata = new ArrayList<String>(); // 资产负债率
	private ArrayList<String> afipsFinancing_scaledata = new ArrayList<String>(); // 融资规模
	private ArrayList<String> afipsMortgage_ratesdata = new ArrayList<String>(); // 抵押率
	private ArrayList<String> afipsissuer_power_rankingsdata = new ArrayList<String>(); // 发行商实力排名
	private ArrayList<String> Cash_flow_coverage_ratiodata = new ArrayList<String>(); // 现金流覆盖率
	private ArrayList<String> Local_pricesdata = new ArrayList<String>(); // 当地房价
	
	/**
	 * 下拉控件
	 */
	private final String[] yield_strs = { "全部", "大于8%", "大于9%", "大于12%", "全部",
			"大于8%", "大于9%", "停售", "预定", "大于8%", "大于9%", "大于12%", "kk" };
	/**
	 * Per-column tap counters cycling 0, 1, 2, then back to 0. Every registered handler keeps at
	 * most one counter nonzero: the first tap on a column while another is active resets them all
	 * through Initialize_data.
	 */
	private int annual_earnings_state = 0, product_deadline_state = 0, // 预期年化收益
			servicing_way_state = 0, net_worth_state = 0,
			asset_liability_ratio_state = 0, // 资产负债率
			financing_scale_state = 0,
			mortgage_rates_state = 0,
			issuer_power_rankings_state = 0,
			cash_flow_coverage_ratio_state = 0,
			local_prices_state = 0;

	
	private  static int refreshCnt = 0;
	
	/**
	 * Created in onCreateView, so refresh, load-more and sorting only work after the view exists.
	 * Its zero-delay posts move the work to a later turn of the looper.
	 */
	private Handler mHandler;
	/**
	 * mun is the page number sent as pageNo and starts at 1. flagmun is the sort flag: 0 when no
	 * sort column is active, otherwise a signed value set by the column taps.
	 */
	private int mun = 1,flagmun = 0;
	// Counts the page-1 requests. A page-1 request replaces every request before it, so only
	// replies sent under the latest count are parsed.
	private int firstPageRequests = 0;
	
	/**
	 * Inflates the layout, binds the views, starts a page-1 request and wires the listeners.
	 * flagmun and the column counters are not reset here, so a recreated view requests with the
	 * last sort flag while all arrows are hidden.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.real_estate, container, false);
		right_arrowIV = (ImageView) mView
				.findViewById(R.id.real_estate_right_arrowIV);

		// A recreated view starts again from page 1 and replaces the rows kept from the last one.
		firstAdab = true;
		firstId = true;
		mun = 1;
		// Must come before hidden() and before any reply is handled, because both use the view
		// fields that find binds.
		find(); // 初始化控件
		Log.i("#######################", "%%%%%%%%%%");
		// Requests page 1 without first checking the network, unlike refresh, load-more and
		// sorting.
		connectInternet();

		hidden(); // 隐藏所有排序

		// The header starts at its left edge, which matches the border listener's onLeft state of
		// showing only the right hint.
		right_arrowIV.setVisibility(View.VISIBLE);
		left_arrowIV.setVisibility(View.GONE);

		// 设置ListView里面的条目响应HeadView的滑动
		real_estatelv.setOnTouchListener(new ListViewAndHeadViewTouchLinstener());

		// 设置筛选监听
		annual_earningslay.setOnClickListener(this); // 预期年化收益
		product_deadlinelay.setOnClickListener(this); // 产品期限
		Servicing_waylay.setOnClickListener(this); // 还款方式
		Net_worthlay.setOnClickListener(this); // 净值
		Asset_liability_ratiolay.setOnClickListener(this);
		Financing_scalelay.setOnClickListener(this);
		Mortgage_rateslay.setOnClickListener(this);
		issuer_power_rankingslay.setOnClickListener(this);
		Local_priceslay.setOnClickListener(this);
		Cash_flow_coverage_ratiolay.setOnClickListener(this);
		
		//添加底部上拉加载更多
		mHandler = new Handler();
		// parseJsonMulti turns the second argument to false when a page comes back empty.
		real_estatelv.setPullLoadEnable(true,true); // 设置让他底部可以刷新
		real_estatelv.setXListViewListener(this);
		
		return mView;
	}

	/**
	 * Ends both the pull-down and the pull-up indicators. Callers run it right after a request is
	 * sent, not when the reply arrives.
	 */
	private void onLoad() {
		real_estatelv.stopRefresh();
		real_estatelv.stopLoadMore();
	}
	
	/**
	 * Pull-down refresh requests page 1 again, but only if the network is available. firstId makes
	 * the page replace the rows shown.
	 */
	@Override
	public void onRefresh() {
		// A zero-delay post runs the reload on the handler's next loop turn instead of inside the
		// XListView callback.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				firstId = true;
				mun = 1;
				if(isNetwork.isNetworkAvailable(getActivity())){
					connectInternet();
				}
				// The indicators stop whether or not a request went out; with no network the list
				// keeps its rows.
				onLoad();
			}
		}, 0);
	}

	/**
	 * Asks for the next page. The reply is appended because firstId stays false, and it is shown
	 * through notifyDataSetChanged because firstAdab is cleared. For example, with rows loaded and
	 * mun = 1, mun becomes 2 and the query tail starts with "2&".
	 */
	@Override
	public void onLoadMore() {
		// 底部上拉加载更多
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page advances only once something has loaded, so with an empty list page 1
				// is requested again, and only when the request is sent.
				if (isNetwork.isNetworkAvailable(getActivity())) {
					if (productId.size() != 0)
						mun ++;
					Log.i("num", mun+"");
					// Clearing firstAdab makes adphandler notify the adapter already set instead
					// of building a new one.
					firstAdab = false;
					connectInternet();
				}
				// Message 292 stops the load-more indicator through thandler even when no request
				// was sent.
				thandler.sendEmptyMessage(292);
			}
		}, 0);
		}
	
	/**
	 * ListView加载信号标志
	 */
	Handler thandler = new Handler()
	{
		// Acts only on message 292, which stops both XListView indicators.
		@SuppressLint("HandlerLeak")
		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 292)
			{
				onLoad(); // ListView停止加载
			}
			super.handleMessage(msg);
		}
	};

	// 隐藏字段
	public void hidden() {
		// Hides both arrows of all ten sortable columns. It changes no state counter, so callers
		// reset those separately.
		annual_earnings_downarrow.setVisibility(View.GONE); // 预期年化收益
		annual_earnings_uparrow.setVisibility(View.GONE);

		product_deadline_downarrow.setVisibility(View.GONE); // 产品期限
		product_deadline_uparrow.setVisibility(View.GONE);

		Servicing_way_downarrow.setVisibility(View.GONE); // 还款方式
		Servicing_way_uparrow.setVisibility(View.GONE);

		Net_worth_downarrow.setVisibility(View.GONE); // 净值
		Net_worth_uparrow.setVisibility(View.GONE);

		Asset_liability_ratio_downarrow.setVisibility(View.GONE); // 资产负债率
		Asset_liability_ratio_uparrow.setVisibility(View.GONE);

		Financing_scale_downarrow.setVisibility(View.GONE); // 融资规模
		Financing_scale_uparrow.setVisibility(View.GONE);

		Mortgage_rates_downarrow.setVisibility(View.GONE); // 抵押率
		Mortgage_rates_uparrow.setVisibility(View.GONE);

		issuer_power_rankings_downarrow.setVisibility(View.GONE); // 发行商实力排名
		issuer_power_rankings_uparrow.setVisibility(View.GONE);

		Cash_flow_coverage_ratio_downarrow.setVisibility(View.GONE); // 现金流覆盖率
		Cash_flow_coverage_ratio_uparrow.setVisibility(View.GONE);

		Local_prices_uparrow.setVisibility(View.GONE); // 当地房价
		Local_prices_downarrow.setVisibility(View.GONE);
	}

	// /////////////View控件/////////////////////////////
	public void find() {

		// Binds every view field from mView, so it must run after mView is inflated; the fields
		// are null until then.
		start_progressbar = (LinearLayout) mView
				.findViewById(R.id.all_progressbar);
		left_arrowIV = (ImageView) mView
				.findViewById(R.id.real_estate_left_arrowIV);
		right_arrowIV = (ImageView) mView
				.findViewById(R.id.real_estate_right_arrowIV);

		annual_earningslay = (RelativeLayout) mView
				.findViewById(R.id.annual_earningslay); // 预期年化收益
		annual_earnings_downarrow = (ImageView) mView
				.findViewById(R.id.annual_earnings_downarrow);
		annual_earnings_uparrow = (ImageView) mView
				.findViewById(R.id.annual_earnings_uparrow);

		product_deadlinelay = (RelativeLayout) mView
				.findViewById(R.id.product_deadlinelay); // 产品期限
		product_deadline_downarrow = (ImageView) mView
				.findViewById(R.id.product_deadline_downarrow);
		product_deadline_uparrow = (ImageView) mView
				.findViewById(R.id.product_deadline_uparrow);

		Servicing_waylay = (RelativeLayout) mView
				.findViewById(R.id.Servicing_waylay); // 还款方式
		Servicing_way_downarrow = (ImageView) mView
				.findViewById(R.id.Servicing_way_downarrow);
		Servicing_way_uparrow = (ImageView) mView
				.findViewById(R.id.Servicing_way_uparrow);

		Net_worthlay = (RelativeLayout) mView.findViewById(R.id.Net_worthlay); // 净值
		Net_worth_downarrow = (ImageView) mView
				.findViewById(R.id.Net_worth_downarrow);
		Net_worth_uparrow = (ImageView) mView
				.findViewById(R.id.Net_worth_uparrow);
		

        Asset_liability_ratiolay = (RelativeLayout) mView.findViewById(R.id.Asset_liability_ratiolay); //资产负债率
        Asset_liability_ratio_downarrow = (ImageView) mView.findViewById(R.id.Asset_liability_ratio_downarrow);
        Asset_liability_ratio_uparrow = (ImageView) mView.findViewById(R.id.Asset_liability_ratio_uparrow);

        Financing_scalelay = (RelativeLayout) mView.findViewById(R.id.Financing_scalelay); //融资规模
        Financing_scale_downarrow = (ImageView) mView.findViewById(R.id.Financing_scale_downarrow);
        Financing_scale_uparrow = (ImageView) mView.findViewById(R.id.Financing_scale_uparrow);

        Mortgage_rateslay = (RelativeLayout) mView.findViewById(R.id.Mortgage_rateslay); //抵押率
        Mortgage_rates_downarrow = (ImageView) mView.findViewById(R.id.Mortgage_rates_downarrow);
        Mortgage_rates_uparrow = (ImageView) mView.findViewById(R.id.Mortgage_rates_uparrow);
        
        
        issuer_power_rankingslay = (RelativeLayout) mView.findViewById(R.id.issuer_power_rankingslay); //发行商实力排名
        issuer_power_rankings_downarrow = (ImageView) mView.findViewById(R.id.issuer_power_rankings_downarrow);
        issuer_power_rankings_uparrow = (ImageView) mView.findViewById(R.id.issuer_power_rankings_uparrow);

        Cash_flow_coverage_ratiolay = (RelativeLayout) mView.findViewById(R.id.Cash_flow_coverage_ratiolay); //现金流覆盖率
        Cash_flow_coverage_ratio_downarrow = (ImageView) mView.findViewById(R.id.Cash_flow_coverage_ratio_downarrow);
        Cash_flow_coverage_ratio_uparrow = (ImageView) mView.findViewById(R.id.Cash_flow_coverage_ratio_uparrow);
        

        Local_priceslay = (RelativeLayout) mView.findViewById(R.id.Local_priceslay); //当地房价
        Local_prices_downarrow = (ImageView) mView.findViewById(R.id.Local_prices_downarrow);
        Local_prices_uparrow = (ImageView) mView.findViewById(R.id.Local_prices_uparrow);
        

		real_estatelv = (XListView) mView.findViewById(R.id.real_estatelv); // ListView

		// 列表监听事件
		real_estatelv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The first row of an XListView is its pull-down header, so list position n maps
				// to productId index n - 1. Tapping the first product gives position 1 and index
				// 0.
				Intent mIntent = new Intent(getActivity(),Real_estateProducts_detailActivity.class);
				mIntent.putExtra("productId", productId.get(position - 1)); // 产品id
				startActivity(mIntent);
				// The slide transition is applied after the detail screen is started.
				getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
		});
	}

	/**
	 * 初始化排序参数
	 */
	public void Initialize_data() {
		// Returns every column counter to 0 but leaves the arrows and flagmun alone; the click
		// handlers hide arrows and set the flag themselves.
		annual_earnings_state = 0; // 预期年化收益
		product_deadline_state = 0; // 产品期限
		servicing_way_state = 0; // 还款方式
		net_worth_state = 0;
		asset_liability_ratio_state = 0;
		financing_scale_state = 0;
		mortgage_rates_state = 0;
		issuer_power_rankings_state = 0;
		cash_flow_coverage_ratio_state = 0;
		local_prices_state = 0;
	}

	/**
	 * 通过线程连接网络
	 */
	private void connectInternet() {
		// Each call fixes its own query when it is made and starts a new thread, which posts its
		// own reply in its own 291 message, with the page-1 request count it was sent under.
		// The query tail is appended to the pageNo URL. For example, mun = 2 and flagmun = -3 give
		// "...pageNo=2&investmentField=3&flag=-3".
		final String weburl = mun + "&investmentField=3&flag=" + flagmun ;
		// Only a page-1 request raises the counter, so a load-more reply carries the count of the
		// page 1 it extends and is accepted until a newer page 1 goes out. For example, page 3 is
		// sent under count 2; a sort tap then sends page 1 under count 3, and the page-3 reply,
		// arriving with arg1 = 2, is dropped.
		if (mun == 1)
			firstPageRequests ++;
		// Captured in a final local so the thread reports the count as it stood when this request
		// was made, even if later requests change the field.
		final int request = firstPageRequests;
		// Each call gets its own thread, so several requests can be in flight at once and their
		// replies can arrive in any order.
		new Thread() {
			public void run() {
				String response = GetPostUtil.sendGet("http://api.example/android/products?pageNo=", weburl);
				Log.i("response", String.valueOf(response));
				// A null result posts nothing, so no parse and no adapter update follow and the
				// list keeps its rows. An empty string is still posted and handled by datahandler.
				if (response != null)
					datahandler.obtainMessage(291, request, 0, response).sendToTarget(); // 信号标志
			}
		}.start();
	}

	/**
	 * 原始数据清空
	 */
	public void Emptydata() {
		// Clears the lists the adapter reads, so getCount drops to 0 until the next reply is
		// parsed. The adapter is not notified here, so callers either hide the list or follow with
		// a reload.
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
		Cash_flow_coverage_ratiodata.clear();
		Local_pricesdata.clear();
		
	}

	/**
	 * 排序刷新
	 */
	private void sortingRefresh() {
		// The list is hidden and the spinner shown first, so the emptied lists are never drawn;
		// adphandler reverses both when the sorted page arrives.
		start_progressbar.setVisibility(View.VISIBLE);
		real_estatelv.setVisibility(View.GONE);
		// A sort always restarts from page 1, which also raises the page-1 count and so drops any
		// older reply still in flight.
		mun = 1;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Clearing again on the looper turn that sends the request removes rows that an
				// older reply, handled before the count went up, may have appended.
				Emptydata();
				if(isNetwork.isNetworkAvailable(getActivity()))
					connectInternet();
			}
		}, 0);
	
	}

	/**
	 * 解析JSON
	 * @param strResult 网络获取JSON数据
	 */
	public void parseJsonMulti(String strResult) {
		try {
			// A body that is not a JSON array throws before the lists are touched. firstId then
			// stays set, so the next good reply still replaces the rows.
			JSONArray jsonArray = new JSONArray(strResult);
			if (firstId) {
				Emptydata();
				// Always leaves firstId false, so the pages that follow append after this one.
				firstId = firstId ? false : true;
			}
			// Only an array that parses to zero elements reaches this branch. Load-more is then
			// switched off, and the adapter message still shows the list in place of the spinner.
			if(jsonArray.length() == 0)
			{
				real_estatelv.setPullLoadEnable(true, false);
				adphandler.sendEmptyMessage(293); // 信号标志
			}
			else
			{
				// Each object adds one entry to each list, in the same order. A missing key makes
				// getString throw JSONException, which ends the loop and skips the 293 message
				// below.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					productId.add(jsonObj.getString("productId"));
					productnamedata.add(jsonObj.getString("name")); // 产品名称
					// The income is stored with a percent sign; for example "8.5" becomes "8.5%".
					Afips_earningsdata.add(jsonObj.getString("income") + "%"); // 预期年化收益
					afips_deadlinedata.add(jsonObj.getString("timeLimit")); // 产品期限
					investment_Field.add(jsonObj.getString("investmentField")); // 投资类别
	
					// Maps the interest-method code to a label: "0" quarterly, "1" half-yearly,
					// "2" yearly. Any other value becomes the at-maturity label.
					if (jsonObj.getString("interestMethod").equals("0")) {
						afipsServicing_waydata.add("按季付息");
					} else if (jsonObj.getString("interestMethod").equals("1")) {
						afipsServicing_waydata.add("半年付息");
					} else if (jsonObj.getString("interestMethod").equals("2")) {
						afipsServicing_waydata.add("按年付息");
					} else {
						afipsServicing_waydata.add("到期付息");
					}
	
					// An empty string is shown as "--". The same placeholder is used in several
					// columns below, each with its own trigger values.
					if (jsonObj.getString("financName").equals("")) {
						afipsfinanciers_namedata.add("--");
					} else {
						afipsfinanciers_namedata.add(jsonObj
								.getString("financName")); // 融资企业
					}
	
					// Only the exact string "0" becomes "--"; "0.0" would be shown as it is, since
					// the test compares strings.
					if (jsonObj.getString("netAsset").equals("0")) {
						afipsNet_worthdata.add("--");
					} else {
						afipsNet_worthdata.add(jsonObj.getString("netAsset")); // 净值
					}
	
					// An asset-liability value of exactly "0" or "100" is replaced by "--"; every
					// other value passes through unchanged.
					if (jsonObj.getString("assetLiability").equals("0")
							|| jsonObj.getString("assetLiability").equals("100")) {
						afipsAsset_liability_ratiodata.add("--");
					} else {
						afipsAsset_liability_ratiodata.add(jsonObj
								.getString("assetLiability")); // 资产负债率
					}
	
					if (jsonObj.getString("scale").equals("")) {
						afipsFinancing_scaledata.add("--");
					} else {
						afipsFinancing_scaledata.add(jsonObj.getString("scale")); // 融资规模
					}
	
					// A mortgage rate of exactly "500" or "0" is shown as "--".
					if (jsonObj.getString("mortgageRate").equals("500")
							|| jsonObj.getString("mortgageRate").equals("0")) {
						afipsMortgage_ratesdata.add("--");
					} else {
						afipsMortgage_ratesdata.add(jsonObj
								.getString("mortgageRate")); // 抵押率
					}
					
					// Stored raw, since getView parses it as a number to choose the star rating.
					afipsissuer_power_rankingsdata.add(jsonObj.getString("externalEvaluate")); // 发行商实力
					
					// An empty cash-coverage string, and an empty local price below, each become
					// "--".
					if (jsonObj.getString("cashCoverRate").equals("")) {
						Cash_flow_coverage_ratiodata.add("--");
					} else {
						Cash_flow_coverage_ratiodata.add(jsonObj
								.getString("cashCoverRate")); // 现金流覆盖率
					}
					if (jsonObj.getString("localHousePrice").equals("")) {
						Local_pricesdata.add("--");
					} else {
						Local_pricesdata.add(jsonObj.getString("localHousePrice")); // 当地房价
					}
	
				}
				// One 293 message per page, sent after the whole page is appended, so the list
				// redraws once and not once per row.
				adphandler.sendEmptyMessage(293); // 信号标志
			}
		} catch (JSONException e) {
			// A parse failure shows nothing to the user, and a spinner already showing stays up.
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
	}

	/**
	 * Handles header taps. The annual-earnings, deadline and repayment columns only cycle their
	 * arrows and send no request; the other registered columns also set flagmun and reload page 1
	 * through sortingRefresh.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.annual_earningslay: // 预期年化收益

			if (annual_earnings_state == 0) {
				// This column's own state is 0 here, so the test is true only when another column
				// is active. That column's arrows are then hidden and all counters reset before
				// this column takes the down arrow.
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0
						|| local_prices_state != 0) {
					Initialize_data();

					// 全部下拉为不可见
					product_deadline_downarrow.setVisibility(View.GONE); // 产品期限
																			// 下箭
					product_deadline_uparrow.setVisibility(View.GONE); // 产品期限
																		// 上箭
					Servicing_way_downarrow.setVisibility(View.GONE); // 还款方式 下箭
					Servicing_way_uparrow.setVisibility(View.GONE); // 还款方式 上箭
					Net_worth_downarrow.setVisibility(View.GONE); // 净值 下箭
					Net_worth_uparrow.setVisibility(View.GONE); // 净值 上箭
					Asset_liability_ratio_downarrow.setVisibility(View.GONE); // 资产负债率
					Asset_liability_ratio_uparrow.setVisibility(View.GONE); // 资产负债率
					Financing_scale_downarrow.setVisibility(View.GONE); // 融资规模 下箭
					Financing_scale_uparrow.setVisibility(View.GONE); // 融资规模 上箭
					Mortgage_rates_downarrow.setVisibility(View.GONE); // 抵押率 下箭
					Mortgage_rates_uparrow.setVisibility(View.GONE); // 抵押率 上箭
					issuer_power_rankings_downarrow.setVisibility(View.GONE); // 发行商实力
																				// 下箭
					issuer_power_rankings_uparrow.setVisibility(View.GONE); // 发行商实力
																			// 上箭
					Cash_flow_coverage_ratio_downarrow.setVisibility(View.GONE); // 现金流覆盖率
																					// 下箭
					Cash_flow_coverage_ratio_uparrow.setVisibility(View.GONE); // 现金流覆盖率
																				// 上箭
					Local_prices_uparrow.setVisibility(View.GONE); // 当地房价 上箭
					Local_prices_downarrow.setVisibility(View.GONE); // 当地房价 下箭
				}

				// Example: with every counter at 0, a first tap shows the down arrow and sets 1, a
				// second shows the up arrow and sets 2, and a third hides all arrows and returns
				// to 0.
				annual_earnings_downarrow.setVisibility(View.VISIBLE);
				annual_earnings_state++;
			} else if (annual_earnings_state == 1) {
				annual_earnings_downarrow.setVisibility(View.GONE);
				annual_earnings_uparrow.setVisibility(View.VISIBLE);
				annual_earnings_state++;
			} else {
				// hidden() clears the arrows of every column; only this counter needs resetting
				// because every other counter is already 0.
				hidden();
				annual_earnings_state -= 2;
			}
			break;
		case R.id.product_deadlinelay: // 产品期限
			// Same three-step arrow cycle as the annual-earnings column, with no request sent.
			if (product_deadline_state == 0) {
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0
						|| local_prices_state != 0) {
					Initialize_data();
					// 全部下拉为不可见
					annual_earnings_downarrow.setVisibility(View.GONE); // 预期年化收益
																		// 下箭
					annual_earnings_uparrow.setVisibility(View.GONE); // 预期年化收益
																		// 上箭

					Servicing_way_downarrow.setVisibility(View.GONE); // 还款方式 下箭
					Servicing_way_uparrow.setVisibility(View.GONE); // 还款方式 上箭
					Net_worth_downarrow.setVisibility(View.GONE); // 净值 下箭
					Net_worth_uparrow.setVisibility(View.GONE); // 净值 上箭
					Asset_liability_ratio_downarrow.setVisibility(View.GONE); // 资产负债率
					Asset_liability_ratio_uparrow.setVisibility(View.GONE); // 资产负债率
					Financing_scale_downarrow.setVisibility(View.GONE); // 融资规模 下箭
					Financing_scale_uparrow.setVisibility(View.GONE); // 融资规模 上箭
					Mortgage_rates_downarrow.setVisibility(View.GONE); // 抵押率 下箭
					Mortgage_rates_uparrow.setVisibility(View.GONE); // 抵押率 上箭
					issuer_power_rankings_downarrow.setVisibility(View.GONE); // 发行商实力
																				// 下箭
					issuer_power_rankings_uparrow.setVisibility(View.GONE); // 发行商实力
																			// 上箭
					Cash_flow_coverage_ratio_downarrow.setVisibility(View.GONE); // 现金流覆盖率
																					// 下箭
					Cash_flow_coverage_ratio_uparrow.setVisibility(View.GONE); // 现金流覆盖率
																				// 上箭
					Local_prices_uparrow.setVisibility(View.GONE); // 当地房价 上箭
					Local_prices_downarrow.setVisibility(View.GONE); // 当地房价 下箭
				}
				product_deadline_downarrow.setVisibility(View.VISIBLE);
				product_deadline_state++;
			} else if (product_deadline_state == 1) {
				product_deadline_downarrow.setVisibility(View.GONE);
				product_deadline_uparrow.setVisibility(View.VISIBLE);
				product_deadline_state++;
			} else {
				hidden();
				product_deadline_state -= 2;
			}
			break;
		case R.id.Servicing_waylay: // 还款方式
			// Same three-step arrow cycle as the annual-earnings column, with no request sent.
			if (servicing_way_state == 0) {
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0
						|| local_prices_state != 0) {
					Initialize_data();
					// 全部下拉为不可见
					annual_earnings_downarrow.setVisibility(View.GONE); // 预期年化收益
																		// 下箭
					annual_earnings_uparrow.setVisibility(View.GONE); // 预期年化收益
																		// 上箭
					product_deadline_downarrow.setVisibility(View.GONE); // 产品期限
																			// 下箭
					product_deadline_uparrow.setVisibility(View.GONE); // 产品期限
																		// 上箭

					Net_worth_downarrow.setVisibility(View.GONE); // 净值 下箭
					Net_worth_uparrow.setVisibility(View.GONE); // 净值 上箭
					Asset_liability_ratio_downarrow.setVisibility(View.GONE); // 资产负债率
					Asset_liability_ratio_uparrow.setVisibility(View.GONE); // 资产负债率
					Financing_scale_downarrow.setVisibility(View.GONE); // 融资规模 下箭
					Financing_scale_uparrow.setVisibility(View.GONE); // 融资规模 上箭
					Mortgage_rates_downarrow.setVisibility(View.GONE); // 抵押率 下箭
					Mortgage_rates_uparrow.setVisibility(View.GONE); // 抵押率 上箭
					issuer_power_rankings_downarrow.setVisibility(View.GONE); // 发行商实力
																				// 下箭
					issuer_power_rankings_uparrow.setVisibility(View.GONE); // 发行商实力
																			// 上箭
					Cash_flow_coverage_ratio_downarrow.setVisibility(View.GONE); // 现金流覆盖率
																					// 下箭
					Cash_flow_coverage_ratio_uparrow.setVisibility(View.GONE); // 现金流覆盖率
																				// 上箭
					Local_prices_uparrow.setVisibility(View.GONE); // 当地房价 上箭
					Local_prices_downarrow.setVisibility(View.GONE); // 当地房价 下箭
				}
				Servicing_way_downarrow.setVisibility(View.VISIBLE);
				servicing_way_state++;
			} else if (servicing_way_state == 1) {
				Servicing_way_downarrow.setVisibility(View.GONE);
				Servicing_way_uparrow.setVisibility(View.VISIBLE);
				servicing_way_state++;
			} else {
				hidden();
				servicing_way_state -= 2;
			}
			break;
			
		case R.id.financiers_namelay: // 融资企业
			if (annual_earnings_state == 0) {
				mun = 1;
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0) {
					firstAdab = true;
					flagmun = 0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}else{
					flagmun = -4;
					afipsfinanciers_name_downarrow.setVisibility(View.VISIBLE);
					annual_earnings_state++;
				}
			} else if (annual_earnings_state == 1) {
				afipsfinanciers_name_uparrow.setVisibility(View.VISIBLE);
				afipsfinanciers_name_downarrow.setVisibility(View.GONE);
				flagmun = -flagmun;
				annual_earnings_state++;
			} else {
				mun = 1;
				flagmun = 0;
				afipsfinanciers_name_uparrow.setVisibility(View.GONE);
				annual_earnings_state -= 2;
			}
			Emptydata();
			sortingRefresh();
			break;
		case R.id.Net_worthlay: // 净值
			// Sorting column. From 0 with no other column active, a tap sets flag -2, shows the
			// down arrow and sets the counter to 1. The next tap sets flag 2 and the up arrow, and
			// the one after that sets flag 0 and the counter back to 0. Every tap reloads page 1
			// with the new flag.
			if (net_worth_state == 0) {
				mun = 1;
				// If another column is active, this tap only clears every sort (flag 0, all arrows
				// hidden, this counter still 0) and reloads unsorted; a second tap is needed to
				// sort by this column. firstAdab makes that reload build a fresh adapter.
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0 || local_prices_state != 0) {
					firstAdab = true;
					flagmun = 0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}else{
					Net_worth_downarrow.setVisibility(View.VISIBLE);
					flagmun = -2;
					net_worth_state++;
				}
			} else if (net_worth_state == 1) {
				Net_worth_downarrow.setVisibility(View.GONE);
				Net_worth_uparrow.setVisibility(View.VISIBLE);
				// The up arrow goes with the sign-flipped flag; for example -2 becomes 2.
				flagmun = -flagmun;
				net_worth_state++;
			} else {
				// mun is set here and again in sortingRefresh; either way the reload starts from
				// page 1 with flag 0.
				mun = 1;
				flagmun = 0;
				Net_worth_uparrow.setVisibility(View.GONE);
				net_worth_state -= 2;
			}
			Emptydata();
			sortingRefresh();
			break;
		case R.id.Asset_liability_ratiolay: // 资产负债率
			if (asset_liability_ratio_state == 0) {
				mun = 1;
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0 || local_prices_state != 0) {
					firstAdab = true;
					flagmun = 0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}else{
					// Follows the net-worth pattern, with flag -3 on the first tap, 3 on the
					// second and 0 on the third.
					flagmun = -3;
					Asset_liability_ratio_downarrow.setVisibility(View.VISIBLE);
					asset_liability_ratio_state++;
				}
			} else if (asset_liability_ratio_state == 1) {
				Asset_liability_ratio_downarrow.setVisibility(View.GONE);
				Asset_liability_ratio_uparrow.setVisibility(View.VISIBLE);
				flagmun = -flagmun;
				asset_liability_ratio_state++;
			} else {
				mun = 1;
				flagmun = 0;
				Asset_liability_ratio_uparrow.setVisibility(View.GONE);
				asset_liability_ratio_state -= 2;
			}
			Emptydata();
			sortingRefresh();
			break;
		case R.id.Financing_scalelay: // 融资规模
			if (financing_scale_state == 0) {
				mun = 1;
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0 || local_prices_state != 0) {
					firstAdab = true;
					flagmun = 0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}else{
					// Follows the net-worth pattern, with flag -4, then 4, then 0.
					flagmun = -4;
					Financing_scale_downarrow.setVisibility(View.VISIBLE);
					financing_scale_state++;
				}
			} else if (financing_scale_state == 1) {
				Financing_scale_downarrow.setVisibility(View.GONE);
				Financing_scale_uparrow.setVisibility(View.VISIBLE);
				flagmun = -flagmun;
				financing_scale_state++;
			} else {
				mun = 1;
				flagmun = 0;
				Financing_scale_uparrow.setVisibility(View.GONE);
				financing_scale_state -= 2;
			}
			Emptydata();
			sortingRefresh();
			break;
		case R.id.Mortgage_rateslay: // 抵押率
			if (mortgage_rates_state == 0) {
				mun = 1;
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0 || local_prices_state != 0) {
					firstAdab = true;
					flagmun = 0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}else{
					// Follows the net-worth pattern, with flag -5, then 5, then 0.
					flagmun = -5;
					Mortgage_rates_downarrow.setVisibility(View.VISIBLE);
					mortgage_rates_state++;
				}
			} else if (mortgage_rates_state == 1) {
				Mortgage_rates_downarrow.setVisibility(View.GONE);
				Mortgage_rates_uparrow.setVisibility(View.VISIBLE);
				flagmun = -flagmun;
				mortgage_rates_state++;
			} else {
				mun = 1;
				flagmun = 0;
				Mortgage_rates_uparrow.setVisibility(View.GONE);
				mortgage_rates_state -= 2;
			}
			Emptydata();
			sortingRefresh();
			break;
		case R.id.issuer_power_rankingslay: // 发行商实力排名
			if (issuer_power_rankings_state == 0) {
				mun = 1;
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0 || local_prices_state != 0) {
					firstAdab = true;
					flagmun = 0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}else{
					// Unlike the other columns, this one starts from a positive flag: 6 on the
					// first tap, -6 on the second and 0 on the third.
					flagmun = 6;
					issuer_power_rankings_downarrow.setVisibility(View.VISIBLE);
					issuer_power_rankings_state++;
				}
			} else if (issuer_power_rankings_state == 1) {
				issuer_power_rankings_downarrow.setVisibility(View.GONE);
				issuer_power_rankings_uparrow.setVisibility(View.VISIBLE);
				flagmun = -flagmun;
				issuer_power_rankings_state++;
			} else {
				mun = 1;
				flagmun = 0;
				issuer_power_rankings_uparrow.setVisibility(View.GONE);
				issuer_power_rankings_state -= 2;
			}
			Emptydata();
			sortingRefresh();
			break;
		case R.id.Cash_flow_coverage_ratiolay: // 现金流覆盖率
			if (cash_flow_coverage_ratio_state == 0) {
				mun = 1;
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0 || local_prices_state != 0) {
					firstAdab = true;
					flagmun = 0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}else{
					// Follows the net-worth pattern, with flag -13, then 13, then 0.
					flagmun = -13;
					Cash_flow_coverage_ratio_downarrow.setVisibility(View.VISIBLE);
					cash_flow_coverage_ratio_state++;
				}
			} else if (cash_flow_coverage_ratio_state == 1) {
				Cash_flow_coverage_ratio_downarrow.setVisibility(View.GONE);
				Cash_flow_coverage_ratio_uparrow.setVisibility(View.VISIBLE);
				flagmun = -flagmun;
				cash_flow_coverage_ratio_state++;
			} else {
				mun = 1;
				flagmun = 0;
				Cash_flow_coverage_ratio_uparrow.setVisibility(View.GONE);
				cash_flow_coverage_ratio_state -= 2;
			}
			Emptydata();
			sortingRefresh();
			break;
		case R.id.Local_priceslay: // 当地房价
			if (local_prices_state == 0) {
				mun = 1;
				if (annual_earnings_state != 0 || product_deadline_state != 0
						|| servicing_way_state != 0 || net_worth_state != 0
						|| asset_liability_ratio_state != 0
						|| financing_scale_state != 0
						|| mortgage_rates_state != 0
						|| issuer_power_rankings_state != 0
						|| cash_flow_coverage_ratio_state != 0
						|| local_prices_state != 0) {
					firstAdab = true;
					flagmun = 0;
					Initialize_data();
					hidden();
					start_progressbar.setVisibility(View.VISIBLE);
				}else{
					// Follows the net-worth pattern, with flag -14, then 14, then 0.
					flagmun = -14;
					Local_prices_downarrow.setVisibility(View.VISIBLE);
					local_prices_state++;
				}
			} else if (local_prices_state == 1) {
				Local_prices_downarrow.setVisibility(View.GONE);
				Local_prices_uparrow.setVisibility(View.VISIBLE);
				flagmun = -flagmun;
				local_prices_state++;
			} else {
				mun = 1;
				flagmun = 0;
				Local_prices_uparrow.setVisibility(View.GONE);
				local_prices_state -= 2;
			}
			Emptydata();
			sortingRefresh();
			break;

		default:
			break;
		}
	}

	// ///////////////////////解析数据////////////////////////////////////////////////
	Handler datahandler = new Handler() {
		// Receives the replies that connectInternet's worker threads post and handles them one at
		// a time on this handler's looper. arg1 carries the page-1 count captured when the request
		// was sent.
		public void handleMessage(android.os.Message msg) {
			// A reply that a later page-1 request has replaced is dropped.
			if (msg.what == 291 && msg.arg1 == firstPageRequests) {
				// The reply comes in the message. An empty body (a failed request) is dropped here
				// before parsing, so it neither clears nor extends the lists, and a failed
				// load-more steps its page back; "[]" is parsed and ends the paging. No parse or
				// adapter update follows a failure either.
				String response = (String) msg.obj;
				// For example, a failed load-more for page 3 returns mun to 2, so the next pull-up
				// asks for page 3 again.
				if (!"".equals(response)) {
				parseJsonMulti(response);
				} else if (mun > 1)
					mun --;
				Log.i("1111111111111111", "22222222");
			}
			super.handleMessage(msg);
		};
	};
	// //////////////////////////////Adapter适配///////////////////////////////////////////////
	Handler adphandler = new Handler() {
		// Shows the parsed data. With firstAdab set, it builds and sets a new adapter once;
		// otherwise it notifies the current one. Both branches show the list and hide the spinner.
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 293) {
				if(firstAdab)
				{
					Log.i("%%%%%%%%%", "MyAdapter(getActivity()");
					// The adapter reads the fragment's lists directly, so building it copies no
					// data.
					myAdapter = new MyAdapter(getActivity(),
							R.layout.real_estateitem1);
					real_estatelv.setAdapter(myAdapter);
					real_estatelv.setVisibility(View.VISIBLE);
					start_progressbar.setVisibility(View.GONE);
					// Cleared so later messages notify instead of rebuilding, until refresh, a new
					// view or a sort reset sets it again.
					firstAdab = false;
				}
				else
				{
					Log.i("%%%%%%%%%", "notifyDataSetChanged");
					// Notifying makes the list redraw from the lists as they stand now, including
					// rows just appended or a list just replaced.
					myAdapter.notifyDataSetChanged();
					real_estatelv.setVisibility(View.VISIBLE);
					start_progressbar.setVisibility(View.GONE);
				}
			}
			super.handleMessage(msg);
		};
	};

	/**
	 * ListView适配,让HeadView和ListView左右滑动时同步
	 */
	public class MyAdapter extends BaseAdapter {
		/**
		 * Row layout inflated for each new row view.
		 */
		int id_row_layout;
		LayoutInflater mInflater; // 获得布局控件属性
		/**
		 * Grows by one holder each time a row view is inflated; recycled views add nothing to it.
		 */
		public List<ViewHolder> mHolderList = new ArrayList<ViewHolder>();

		public MyAdapter(Context mContext, int id_row_layout) {
			super();
			this.id_row_layout = id_row_layout;
			mInflater = LayoutInflater.from(mContext);
		}

		@Override
		public int getCount() {
			// The row count follows productId, and the other lists are read at the same position,
			// so they must be at least as long.
			return productId.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the product id string, the same value the item click passes to the detail
			// screen.
			return productId.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parentView) {

			ViewHolder holder;

			// Only new row views are set up here. A recycled view keeps its holder and its link to
			// the header scroll view, and only has its texts replaced.
			if (convertView == null) {
				// The fragment's monitor is held while the row is inflated and registered with the
				// header scroll view.
				synchronized (Real_estateFragment.this) {
					// Inflated with a null parent, so the row is not attached here; the ListView
					// attaches the returned view itself.
					convertView = mInflater.inflate(id_row_layout, null);
					holder = new ViewHolder();
					MyHScrollView scrollView1 = (MyHScrollView) convertView
							.findViewById(R.id.rehorizontalScrollView1);
					holder.scrollView = scrollView1;
					holder.scrollView.setFocusable(false);

					holder.txt1 = (TextView) convertView
							.findViewById(R.id.real_estate_productnametv1);
					holder.txt2 = (TextView) convertView
							.findViewById(R.id.annual_earnings1);
					holder.txt3 = (TextView) convertView
							.findViewById(R.id.product_deadline1);
					holder.txt4 = (TextView) convertView
							.findViewById(R.id.Servicing_way1);
					holder.txt5 = (TextView) convertView
							.findViewById(R.id.financiers_name1);
					holder.txt6 = (TextView) convertView
							.findViewById(R.id.Net_worth1);
					holder.txt7 = (TextView) convertView
							.findViewById(R.id.Asset_liability_ratio1);
					holder.txt8 = (TextView) convertView
							.findViewById(R.id.Financing_scale1);
					holder.txt9 = (TextView) convertView
							.findViewById(R.id.Mortgage_rates1);
					holder.txt10 = (RatingBar) convertView
							.findViewById(R.id.issuer_power_rankings1);
					holder.txt11 = (TextView) convertView
							.findViewById(R.id.Cash_flow_coverage_ratio1);
					holder.txt12 = (TextView) convertView
							.findViewById(R.id.Local_prices1);

					// The header scroll view lives in the fragment layout, not in the row, so it
					// is looked up from mView.
					MyHScrollView headSrcrollView = (MyHScrollView) mView
							.findViewById(R.id.rehorizontalScrollView);
					// Each new row registers one listener with the header; header scrolling then
					// moves this row's scroll view to the same offset.
					headSrcrollView
							.AddOnScrollChangedListener(new OnScrollChangedListenerImp(
									scrollView1));
					// At the left edge only the right hint shows, at the right edge only the left
					// hint shows, and in between both are shown.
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
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Fills every column from the lists at this same position, so one row shows one
			// product's values.
			holder.txt1.setText(productnamedata.get(position));
			holder.txt2.setText(Afips_earningsdata.get(position));
			holder.txt3.setText(afips_deadlinedata.get(position));
			holder.txt4.setText(afipsServicing_waydata.get(position));
			holder.txt5.setText(afipsfinanciers_namedata.get(position));
			holder.txt6.setText(afipsNet_worthdata.get(position));
			holder.txt7.setText(afipsAsset_liability_ratiodata.get(position));
			holder.txt8.setText(afipsFinancing_scaledata.get(position));
			holder.txt9.setText(afipsMortgage_ratesdata.get(position));
			// 按发行商实力排名换算星级
			if (0 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position))
					&& Double.parseDouble(afipsissuer_power_rankingsdata.get(position)) < 10) {
				// Maps the raw value to stars by band: [0,10) gives 5, [10,32.5) 4, [32.5,67.5) 3,
				// [67.5,90) 2 and [90,100] 1. For example, "45" fails the first two tests and gets
				// 3 stars, and "90" gets 1.
				holder.txt10.setRating(5);
			}else if (10 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position))
					&& Double.parseDouble(afipsissuer_power_rankingsdata.get(position)) < 32.5) {
				holder.txt10.setRating(4);
			}else if (32.5 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position))
					&& Double.parseDouble(afipsissuer_power_rankingsdata.get(position)) < 67.5) {
				holder.txt10.setRating(3);
			}else if (67.5 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position))
					&& Double.parseDouble(afipsissuer_power_rankingsdata.get(position)) < 90) {
				holder.txt10.setRating(2);
			}else if (90 <= Double.parseDouble(afipsissuer_power_rankingsdata.get(position))
					&& Double.parseDouble(afipsissuer_power_rankingsdata.get(position)) <= 100) {
				holder.txt10.setRating(1);
			}
			holder.txt11.setText(Cash_flow_coverage_ratiodata.get(position));
			holder.txt12.setText(Local_pricesdata.get(position));

			return convertView;
		}

		/**
		 * Header listener for a single row: each scroll change of the header is passed on to that
		 * row's scroll view.
		 */
		class OnScrollChangedListenerImp implements
				MyHScrollView.OnScrollChangedListener {
			MyHScrollView mScrollViewArg;

			public OnScrollChangedListenerImp(
					MyHScrollView scrollViewar) {
				mScrollViewArg = scrollViewar;
			}

			@Override
			public void onScrollChanged(int l, int t, int oldl, int oldt) {
				// smoothScrollTo animates the row to the header's offsets, so the rows line up
				// with the header columns.
				mScrollViewArg.smoothScrollTo(l, t);
			}
		}

		/**
		 * Caches a row's views so recycled rows skip findViewById; txt10 holds the rating bar, not
		 * a text view.
		 */
		class ViewHolder {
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
			TextView rephoneTv;
		}
	}

	/**
	 * Attached to the list so that horizontal swipes over the rows move the header, which then
	 * moves every linked row through its listener.
	 */
	class ListViewAndHeadViewTouchLinstener implements View.OnTouchListener {

		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			// 当在listView头部左右滑动时,让另一个联动
			HorizontalScrollView headSrcrollView = (HorizontalScrollView) mView
					.findViewById(R.id.rehorizontalScrollView);
			// Every touch event on the list is also fed to the header scroll view, which is looked
			// up again for each event.
			headSrcrollView.onTouchEvent(arg1);
			// Returning false leaves the event to the list as well, so vertical scrolling and item
			// clicks keep working.
			return false;
		}
	}

}
