/*
 * Shows a home screen with an auto-scrolling image banner above a paged product list that four
 * radio tabs filter by an amount value. At startup a worker thread fetches banner JSON; once it is
 * parsed on the main thread, the banner is set up, and that setup starts the first list request.
 * List replies come back through datahandler, which drops those from replaced page-1 requests and
 * passes the rest to parseJsonMulti to fill the parallel product lists and dataArray. adphandler
 * then builds or refreshes the adapter according to firstAdab, and tapping a row opens a detail
 * screen chosen by the row's investment field.
 */
package com.fensanor.Homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.fensanor.searching.SearchActivity;
import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;
import com.example.testimv.ImageAndText;
import com.example.testimv.ImageAndTextListAdapter;
import com.finddreams.adbanner.ImagePagerAdapter;
import com.finddreams.bannerview.CircleFlowIndicator;
import com.finddreams.bannerview.ViewFlow;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 功能：首页
 */
public class HomepageActivity extends Activity implements XListView.IXListViewListener,
		ViewPager.OnPageChangeListener, View.OnClickListener {

	private XListView homepageLV;
	private ViewFlow mViewFlow;// 广告栏
	private CircleFlowIndicator mFlowIndicator;// 圆点
	private ImageView[] tips;
	private ImageView[] mImageViews;
	private ImageView dimageView;
	private LinearLayout start_progressbar;//加载动画
	private int mScreenWidth, mScreenHeight;//屏幕宽高

	private ImageAndTextListAdapter hpAdapter;
	/**
	 * Rows shown by the list adapter; index i matches index i of the parallel product lists,
	 * because parseJsonMulti appends to all of them per item and Emptydata clears them together.
	 */
	List<ImageAndText> dataArray;

	/**
	 * Written by the banner worker thread, and read on the main thread only after imghandler
	 * receives the 292 that the worker sends once it has written it.
	 */
	private String imgresponse;
	private Handler handler = new Handler();
	private ImageView home_searchIv;
	private FrameLayout framelayout;
	private RadioGroup main_radio;
	private RadioButton Slhotcakes, onemillion, twomillion, Fhthousand;
	private ArrayList<String> imageUrlList = new ArrayList<String>();
	/**
	 * Filled in step from the banner reply, one thingId and one investmentFiled per entry, and
	 * passed with the image URLs to the banner adapter.
	 */
	ArrayList<String> linkUrlArray = new ArrayList<String>();
	ArrayList<String> titleList = new ArrayList<String>();
	/**
	 * Read by adphandler: true makes the next list reply build a new adapter, false makes it
	 * refresh the existing one; only onLoadMore sets it to false.
	 */
	private boolean firstAdab = true;//是否第一次加载适配器

	// 参数数组
	private String[] imgUrl = {
			"http://www.portal.example/web/app_images/index_1.jpg",
			"http://www.portal.example/web/app_images/index_2.jpg",
			"http://img0.bdstatic.com/img/image/shouye/xinshouye/mingxing1229.jpg" };
	private int[] imgIdArray;
	
	//ArrayList
	private ArrayList<String> productId = new ArrayList<String>();
	/**
	 * Together with productId, the lists parseJsonMulti fills hold one entry per product at the
	 * same index; the row click reads productId and investment_Field by position.
	 */
	private ArrayList<String> companyname = new ArrayList<String>();
	private ArrayList<String> logoPath = new ArrayList<String>();
	private ArrayList<String> timeLimit = new ArrayList<String>();
	private ArrayList<String> earnings = new ArrayList<String>();
	private ArrayList<String> productRate = new ArrayList<String>();
	private ArrayList<String> commission_rate = new ArrayList<String>();
	private ArrayList<String> investment_gold = new ArrayList<String>();
	private ArrayList<String> review = new ArrayList<String>();
	private ArrayList<String> investment_Field = new ArrayList<String>();

	/**
	 * Page number sent as pageNo; tabs and pull-to-refresh reset it to 1, load-more raises it by
	 * one when rows exist, and an empty load-more reply lowers it again.
	 */
	private int mun = 1;
	/**
	 * Value sent as initMoney; each tab sets its own (0, 100, 300 or 50), and refresh and
	 * load-more keep the current one.
	 */
	private int moneyMun = 0;// 金额
	// Counts the page-1 requests. A page-1 request replaces every request before it, so only
	// replies sent under the latest count are parsed.
	private int firstPageRequests = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.homepage);
		
		Display display = getWindowManager().getDefaultDisplay();//获取屏幕宽高
		// Views must be looked up before framelayout's layout params are read below.
		find();
		mScreenHeight = display.getHeight();
		mScreenWidth = display.getWidth();
		
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)framelayout.getLayoutParams();
		// The banner frame takes a quarter of the screen height, so 1920 px gives 480 px; the cast
		// needs the frame's parent to use LinearLayout params.
		linearParams.height = mScreenHeight / 4;
		framelayout.setLayoutParams(linearParams);
		
		// The list stays hidden until adphandler shows it with the first rows.
		homepageLV.setVisibility(View.GONE);

		dataArray = new ArrayList<ImageAndText>();
		// The banner load starts the chain that ends in the first list request; with no network,
		// neither runs.
		if (new isNetwork().isNetworkAvailable(HomepageActivity.this))
			imgInternet();
		// Must exist before the tab, refresh and load-more callbacks run, since each posts its
		// work to it.
		mHandler = new Handler();

		homepageLV.setPullLoadEnable(true, true);
		homepageLV.setXListViewListener(this);

		home_searchIv.setOnClickListener(this);// 搜索

		main_radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Each tab resets paging to page 1, sets its initMoney value, empties the rows and
				// sends a fresh request, with the progress view covering the list; posting with
				// delay 0 runs that work after this callback returns.
				if (checkedId == Slhotcakes.getId()) {
					// 1号按钮被选中
					firstAdab = true;
					start_progressbar.setVisibility(View.VISIBLE);
					homepageLV.setVisibility(View.GONE);
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							mun = 1;
							moneyMun = 0;
							Emptydata();
							if (new isNetwork()
									.isNetworkAvailable(HomepageActivity.this))
								connectInternet();
						}
					}, 0);

					// Queued on the same main thread after the posted work, so the indicators
					// still stop only after the request has been started.
					thandler.sendEmptyMessage(292);
				} else if (checkedId == onemillion.getId()) {
					// 2号按钮被选中
					firstAdab = true;
					start_progressbar.setVisibility(View.VISIBLE);
					homepageLV.setVisibility(View.GONE);
					// Set now; the posted work reads them when it calls connectInternet.
					mun = 1;
					moneyMun = 100;
					start_progressbar.setVisibility(View.VISIBLE);
					homepageLV.setVisibility(View.GONE);
					mHandler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							Emptydata();
							if (new isNetwork()
									.isNetworkAvailable(HomepageActivity.this))
								connectInternet();

							thandler.sendEmptyMessage(292);
						}
					}, 0);

				} else if (checkedId == twomillion.getId()) {
					// 3号按钮被选中
					firstAdab = true;
					mun = 1;
					moneyMun = 300;
					start_progressbar.setVisibility(View.VISIBLE);
					homepageLV.setVisibility(View.GONE);
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							Emptydata();
							if (new isNetwork()
									.isNetworkAvailable(HomepageActivity.this))
								connectInternet();
							thandler.sendEmptyMessage(292);
						}
					}, 0);

				} else if (checkedId == Fhthousand.getId()) {
					// 4号按钮被选中
					firstAdab = true;
					start_progressbar.setVisibility(View.VISIBLE);
					homepageLV.setVisibility(View.GONE);
					mHandler.postDelayed(new Runnable() {

						@Override
						public void run() {
							mun = 1;
							moneyMun = 50;
							Emptydata();
							if (new isNetwork()
									.isNetworkAvailable(HomepageActivity.this))
								connectInternet();
							thandler.sendEmptyMessage(292);
						}
					}, 0);

				}

			}

		});

		// 添加点击事件
		homepageLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Subtracting one maps the clicked position onto the parallel lists, so position 3
				// reads index 2; any field other than the two named values opens the generic
				// detail screen.
				if (investment_Field.get(position - 1).equals(
						"INFRASTRUCTURE")) {
					Intent mIntent = new Intent(HomepageActivity.this,
							infrastructure_Products_detailActivity.class);// 跳转Activity
					Log.i("&&&&&&&&&&&1", productId.get(position - 1));
					mIntent.putExtra("productId", productId.get(position - 1));
					startActivity(mIntent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				} else if (investment_Field.get(position - 1).equals(
						"REAL_ESTATE")) {
					Log.i("&&&&&&&&&&&2", productId.get(position - 1));
					Intent mIntent = new Intent(HomepageActivity.this,
							Real_estateProducts_detailActivity.class);// 跳转Activity
					mIntent.putExtra("productId", productId.get(position - 1));
					startActivity(mIntent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				} else {
					Log.i("&&&&&&&&&&&3", productId.get(position - 1));
					Intent mIntent = new Intent(HomepageActivity.this,
							OtherProducts_detailActivity.class);// 跳转Activity
					mIntent.putExtra("productId", productId.get(position - 1));
					startActivity(mIntent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				}
			}
		});

	}

	// 广告栏图片
	private void imgadvertising() {
		// The banner images come from these two fixed URLs, while the banner reply supplies only
		// link ids and titles; each call appends two more URLs.
		imageUrlList
				.add("http://www.portal.example/web/app_images/index_1.jpg");
		imageUrlList
				.add("http://www.portal.example/web/app_images/index_2.jpg");
		initBanner(imageUrlList);
	}

	// 初始化图片，这里直接调用自定义adapter了
	private void initBanner(ArrayList<String> imageUrlList) {
		mViewFlow.setAdapter(new ImagePagerAdapter(this, imageUrlList,
				linkUrlArray, titleList).setInfiniteLoop(true));
		// The side buffer equals the image count, two here.
		mViewFlow.setmSideBuffer(imageUrlList.size()); // 实际图片张数
		mViewFlow.setFlowIndicator(mFlowIndicator);
		mViewFlow.setTimeSpan(4500);
		// Starts at a multiple of the image count, 2000 for two images, so the first image shows
		// with many positions on either side.
		mViewFlow.setSelection(imageUrlList.size() * 1000); // 设置初始位置
		mViewFlow.startAutoFlowTimer(); // 启动自动播放
		
		// The list is requested only once the banner is set up.
		imghhandler.sendEmptyMessage(291);//加载列表数据
	}

	// 子线程发送请求
	private void connectInternet() {
		// Built when the call is made, so the request carries the page number and amount filter
		// of that moment.
		final String weburl = "pageNo=" + mun + "&initMoney=" + moneyMun;
		// Load-more pages keep the current count, so they are dropped only if a page-1 request
		// follows them.
		if (mun == 1) {
			firstPageRequests++;
		}
		// Captured for the reply: if tab A sends under count 1 and tab B then sends under count 2,
		// A's reply arrives with 1 and datahandler ignores it.
		final int request = firstPageRequests;
		new Thread() {

			public void run() {
				Log.i("1111111111111111", "11111111111111111");
				// Runs on the worker thread. The result reaches the main thread only in the
				// datahandler message, with the page-1 request count it was sent under, so
				// overlapping requests each parse their own reply.
				String response = GetPostUtil.sendGet(
						"http://portal.example/android/index?", weburl);
				Log.i("response", response);
				datahandler.obtainMessage(291, request, 0, response).sendToTarget();
			}
		}.start();
	}

	/**
	 * The banner JSON is handed to the main thread through the imgresponse field and a 292 message
	 * to imghandler.
	 */
	private void imgInternet() {
		// 开启图片加载线程
		new Thread() {

			public void run() {
				Log.i("1111111111111111", "11111111111111111");
				imgresponse = GetPostUtil
						.sendGet("http://www.portalcn.example/android/recom?recomType=0",
								"");
				Log.i("imgresponse", imgresponse);
				imghandler.sendEmptyMessage(292);
			}
		}.start();
	}

	// 首页广告栏数据解析
	private void imgparseJsonMulti(String strResult) {

		try {
			JSONArray jsonArray = new JSONArray(strResult);
			// An empty array sends no message, so neither the banner nor the first list load is
			// started.
			if (jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);

					linkUrlArray.add(item.getString("thingId"));
					titleList.add(item.getString("investmentFiled"));

				}
				adphandler.sendEmptyMessage(292);
			}

		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			nonetworkhandler.sendEmptyMessage(294);
			e.printStackTrace();
		}

	}

	/**
	 * Only binds views and fills imgIdArray; it must run before any field it sets is used.
	 */
	private void find() {
		/******* 内容 *********/
		framelayout = (FrameLayout)findViewById(R.id.framelayout);
		start_progressbar = (LinearLayout) findViewById(R.id.start_progressbar);
		homepageLV = (XListView) findViewById(R.id.homepageLV);

		/*** Banner ****/
		mViewFlow = (ViewFlow) findViewById(R.id.viewflow);
		mFlowIndicator = (CircleFlowIndicator) findViewById(R.id.viewflowindic);
		/****************************/
		main_radio = (RadioGroup) findViewById(R.id.main_radio);
		Slhotcakes = (RadioButton) findViewById(R.id.Slhotcakestit);
		onemillion = (RadioButton) findViewById(R.id.onemilliontit);
		twomillion = (RadioButton) findViewById(R.id.twomilliontit);
		Fhthousand = (RadioButton) findViewById(R.id.Fhthousandtit);

		// 定义数组
		imgIdArray = new int[] { R.drawable.default_advertising,
				R.drawable.default_advertising, R.drawable.default_advertising };

		// 引入自定义的一个布局
		LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.hplistitem, null);// 引用外面的布局转为view类
		/********************* 控件 ************************/
		home_searchIv = (ImageView) findViewById(R.id.home_searchIv);// 首页搜索键
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Wraps the pager position onto the views, so position 7 with 3 views selects 1.
		setImageBackground(position % mImageViews.length);

	}

	/**
	 * 设置选中的tip的背景
	 * 
	 * @param selectItems
	 */
	private void setImageBackground(int selectItems) {
		// Exactly one tip, the one at selectItems, gets the focused background.
		for (int i = 0; i < tips.length; i++) {
			if (i == selectItems) {
				tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}
		}
	}

	/***
	 * 
	 * ListView
	 * 
	 */
	private Handler mHandler;

	/**
	 * Pages an endless sequence over the few views in mImageViews by taking each position modulo
	 * their count.
	 */
	public class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// The very large count lets the pager keep scrolling while instantiateItem wraps
			// positions onto the views.
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
		}

		/**
		 * 载入图片进去，用当前的position 除以 图片数组长度取余数是关键
		 */
		@Override
		public Object instantiateItem(View container, int position) {
			// An exception from adding the view is ignored, and the same wrapped view is returned
			// either way.
			try {
				((ViewPager) container).addView(mImageViews[position
						% mImageViews.length], 0);
			} catch (Exception e) {
			}

			return mImageViews[position % mImageViews.length

			];
		}

	}

	// 屏蔽按键处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false without calling the superclass, so the Activity's own key-down handling
		// never runs.
		return false;
	}

	@Override
	public void onClick(View v) {
		// Only the search icon is registered with this listener.
		switch (v.getId()) {
		case R.id.home_searchIv:
			// 搜索
			Intent mIntent = new Intent(HomepageActivity.this,
					SearchActivity.class);// 跳转Activity
			startActivity(mIntent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;
		}
	}

	// 投资项目数据解析
	public void parseJsonMulti(String strResult) {
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			if (jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject item = jsonArray.getJSONObject(i);

					productId.add(item.getString("productId"));
					Log.i("-----------------i", "" + item);
					companyname.add(item.getString("name"));
					logoPath.add(item.getString("logoPath"));
					// Display strings get suffixes, so a timeLimit of 12 becomes 12月 and an income
					// of 8 becomes 8%.
					timeLimit.add(item.getString("timeLimit") + "月");
					earnings.add(item.getString("income") + "%");
					productRate.add(item.getString("productRate"));
					review.add(item.getString("comprehensiveEvaluation"));
					investment_Field.add(item.getString("investmentField"));
					// The logo URL is a fixed image prefix plus logoPath.
					ImageAndText imageAndText = new ImageAndText(
							"http://portalcn.example/images/"
									+ item.getString("logoPath"), item
									.getString("name"), item.getString("income")
									+ "%", item.getString("timeLimit") + "月",
							item.getString("productRate"), item
									.getString("comprehensiveEvaluation"), item
									.getString("productId"));
					dataArray.add(imageAndText);
				}
				// Rows were added, so the adapter is created or refreshed. An empty page adds
				// nothing, changes the list's load setting and shows the list as it is.
				adphandler.sendEmptyMessage(293);
			} else {
				homepageLV.setPullLoadEnable(true, false);
				adphandler.sendEmptyMessage(293);
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");

			// A reply that isn't a JSON array, or an item missing any key, ends up here; no 293 is
			// sent, so the list isn't refreshed or shown.
			nonetworkhandler.sendEmptyMessage(294);
			e.printStackTrace();
		}
	}

	/**
	 * Ends both pull-to-refresh and load-more indicators; it runs through thandler right after a
	 * request is started, not when its reply arrives.
	 */
	private void onLoad() {
		homepageLV.stopRefresh();
		homepageLV.stopLoadMore();
	}

	Handler nonetworkhandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 294) {
				Toast.makeText(HomepageActivity.this, "网络异常，请检查设备后再试", 3000)
						.show();
			}
			super.handleMessage(msg);
		}
	};

	Handler datahandler = new Handler() {
		public void handleMessage(Message msg) {
			// A reply for a tab or page that a later page-1 request has replaced is dropped, and a
			// failed load-more steps its page back.
			if (msg.what == 291 && msg.arg1 == firstPageRequests) {
				// With mun at 3 and an empty reply, mun drops to 2, so the next load-more asks for
				// page 3 again; the empty string then raises JSONException in parseJsonMulti,
				// which shows the toast.
				if ("".equals(msg.obj) && mun > 1) {
					mun = mun - 1;
				}
				parseJsonMulti((String) msg.obj);
				Log.i("1111111111111111", "22222222");
			}
			super.handleMessage(msg);
		}
	};

	private Handler imghandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 292) {
				imgparseJsonMulti(imgresponse);
			}
			super.handleMessage(msg);
		}
	};

	Handler adphandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 293) {
				// A load-more reply appends rows to the same dataArray, so notifying the existing
				// adapter is enough.
				if (!firstAdab) {
					hpAdapter.notifyDataSetChanged();
					start_progressbar.setVisibility(View.GONE);
					homepageLV.setVisibility(View.VISIBLE);
					// Reset, so a later page-1 reply builds a new adapter unless another load-more
					// clears it first.
					firstAdab = true;//为第一次加载列表栏
					Log.i("122222222222222firstAdab", "" + firstAdab);
				} else {
					// A fresh adapter over dataArray replaces the old one for page-1 replies.
					hpAdapter = new ImageAndTextListAdapter(HomepageActivity.this,
							dataArray,homepageLV);
					homepageLV.setAdapter(hpAdapter);
					start_progressbar.setVisibility(View.GONE);
					homepageLV.setVisibility(View.VISIBLE);
					Log.i("11111111111111111firstAdab", "" + firstAdab);
				}
			}
			// 292 comes from imgparseJsonMulti once the banner reply had entries.
			if (msg.what == 292) {
				imgadvertising();

			}
			super.handleMessage(msg);
		}
	};

	private Handler imghhandler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			// Starts the first list request once initBanner has run.
			if (msg.what == 291) {
				connectInternet();
			}
			super.handleMessage(msg);
		}
	};

	Handler thandler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			// Stops the list's indicators for tabs, refresh and load-more.
			if (msg.what == 292) {
				onLoad();
			}
			super.handleMessage(msg);
		}
	};

	@Override
	public void onRefresh() {
		// 针对下拉刷新数组加载
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 从服务器拉取数据
				mun = 1;
				if (new isNetwork().isNetworkAvailable(HomepageActivity.this)) {
					Emptydata();
					connectInternet();
				}
				// 下拉刷新完成
				thandler.sendEmptyMessage(292);
			}
		}, 0);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 从服务器拉取数据
				// 当集合中有数据，加载下一页 (only when the request is sent)
				if (new isNetwork().isNetworkAvailable(HomepageActivity.this)) {
					// Advances only when rows exist: with page 1 loaded, mun goes from 1 to 2 and
					// the request asks for pageNo=2; with none, page 1 is asked for again.
					if (productId.size() != 0) {
						mun = mun + 1;
					}
					// Makes adphandler refresh the existing adapter instead of replacing it.
					firstAdab = false;//不为第一次加载列表栏
					connectInternet();
				}

				thandler.sendEmptyMessage(292);
			}
		}, 0);
	}

	/**
	 * Clears the lists that parseJsonMulti fills, plus dataArray, together, so their indexes stay
	 * aligned, and tells the adapter, so the list shows none of the cleared rows.
	 */
	public void Emptydata() {
		productId.clear();
		companyname.clear();
		logoPath.clear();
		timeLimit.clear();
		earnings.clear();
		productRate.clear();
		review.clear();
		investment_Field.clear();

		dataArray.clear();
		// hpAdapter is null until the first list reply creates it.
		if (hpAdapter != null) {
			hpAdapter.notifyDataSetChanged();
		}
	}

	
}
