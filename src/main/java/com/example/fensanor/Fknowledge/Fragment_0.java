/*
 * Shows a paged news list under an auto-scrolling banner header, filling both from network
 * replies. companyconnectInternet fetches a page of articles on a background thread. datahandler
 * gets each reply as message 291 and parseJsonMulti appends it to four parallel lists. It then
 * sends message 292, which builds the adapter on a first load or refreshes the existing one.
 * Building the adapter also starts imgInternet, whose reply passes through imghandler and
 * imgparseJsonMulti to thandler's message 293, which starts the banner. pageNo, firstPageRequests
 * and firstAdab are shared by the refresh, load-more and reply paths, and onDestroyView resets
 * them with the lists so a recreated view starts again from page 1.
 */
package com.example.fensanor.Fknowledge;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;
import com.finddreams.bannerview.CircleFlowIndicator;
import com.finddreams.bannerview.ViewFlow;

import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment_0 extends Fragment implements XListView.IXListViewListener,View.OnClickListener,AdapterView.OnItemClickListener,ViewPager.OnPageChangeListener{
	private View mView;
	private ViewFlow mViewFlow;
	private int []imgIdArray;
	private FrameLayout framelayout;
	private CircleFlowIndicator mFlowIndicator;
	private ImageView[] mImageViews;
	/**
	 * Filled with two fixed banner image addresses by find(); linkUrlArray gets one id per entry
	 * of the banner reply and titleList two fixed titles.
	 */
	private ArrayList<String> imageUrlList=new ArrayList<String>();
	ArrayList<String> linkUrlArray = new ArrayList<String>();
	ArrayList<String> titleList = new ArrayList<String>();
	private MyXListView trust_Information_lv;
	private NewsrhreAdapter newsadapter;
	/**
	 * Four parallel lists: entry i of each describes the same article, so they are appended
	 * together by parseJsonMulti and cleared together by Emptydata.
	 */
	private ArrayList<String>newsrhretitle=new ArrayList<String>();
	private ArrayList<String>newsrhretopic=new ArrayList<String>();
	private ArrayList<String>newsrhretime=new ArrayList<String>();
	private ArrayList<String>newsId=new ArrayList<String>();
	private ImageView[] tips;
	private LinearLayout start_progressbar;
	
	private int mScreenHeight ;
	private int mScreenWidth;
	private isNetwork isNetwork_2;
	private Handler mHandler;
	private int pageNo=1;
	// Counts the page-1 requests. A page-1 request replaces every request before it, so only
	// replies sent under the latest count are parsed.
	private int firstPageRequests=0;
	/**
	 * Stays false until the first load-more, so until then each 292 message creates a new adapter
	 * and fetches banner ids again; afterwards 292 only notifies the existing adapter.
	 */
	private Boolean firstAdab=false;
	/**
	 * Written by the banner request thread and read by imghandler on the main thread once message
	 * 292 arrives.
	 */
	private String imgresponse;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.trust_information_lv, container, false);
		mHandler = new Handler();
		find();
		
	   	Display display = getActivity().getWindowManager().getDefaultDisplay();  
    	mScreenHeight = display.getHeight();  	 
    	mScreenWidth = display.getWidth();  	
    	// The banner frame gets a quarter of the screen height, so a display 1920 pixels tall
    	// gives it 480 pixels.
    	LinearLayout.LayoutParams linearParams =(LinearLayout.LayoutParams) framelayout.getLayoutParams();
    	linearParams.height=mScreenHeight/4;//设置轮播图区域高度
    	framelayout.setLayoutParams(linearParams);
	    isNetwork_2=new isNetwork();
	    // Without network nothing is requested and the progress bar stays visible; tapping it
	    // retries through onClick.
	    if(isNetwork.isNetworkAvailable(getActivity()))
	    {
	    	companyconnectInternet();
	    
	    }
	    trust_Information_lv.setPullLoadEnable(true, true);
	    trust_Information_lv.setXListViewListener(Fragment_0.this);
	    //设置点击事件
	    start_progressbar.setOnClickListener(this);
		trust_Information_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int num,long arg3) 
			{
			
				Intent intent=new Intent(getActivity(), NewsitemActivity.class);
				// The row position is reduced by two before indexing newsId, so position 2 opens
				// the first article; the banner is added as a list header in find().
				intent.putExtra("newsId", newsId.get(num-2));
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
			
		});
		return mView;
	}

	/**
	 * 
	 * 将json数据解析
	 */
	public void parseJsonMulti(String strResult)
	{
		try 
		{
			JSONArray jsonArray = new JSONArray(strResult);
			Log.i("jsonArray.length()", jsonArray.length()+"");
			if (jsonArray.length() != 0) 
			{
			    for (int i = 0; i < jsonArray.length(); i++) 
			    {
			        JSONObject jsonObj = jsonArray.getJSONObject(i);
			        	newsrhretitle.add(jsonObj.getString("articleTitle"));
			        	newsrhretopic.add(jsonObj.getString("articleKeyword"));
			        	newsrhretime.add(jsonObj.getString("date"));
			        	newsId.add(jsonObj.getString("id"));
			     }
			    	// Rows are appended, not replaced; a refresh starts from lists already emptied
			    	// by Emptydata.
			    	datahandler.sendEmptyMessage(292);
			    }else{
			    	
			    	// An empty page sends no 292 message, so the adapter is left as it is and the
			    	// list's second load flag is set to false.
			    	trust_Information_lv.setPullLoadEnable(true, false);
			    }
		}catch (JSONException e)
		{
			System.out.println("Jsons parse error !");
			Toast.makeText(getActivity(), "网络异常，请检查设备后再试", 3000).show();
		  
		    e.printStackTrace();
		}	
		
	}
	
	
	/**
	 * 
	 * 清空数据集
	 */	
	public void Emptydata()
	{
		// All four lists are cleared together so their indexes stay aligned, and the list is told.
		newsrhretitle.clear();
		newsrhretopic.clear();
		newsrhretime.clear();
		newsId.clear();
		if (newsadapter != null) newsadapter.notifyDataSetChanged();
	}
	
	/**
	 * Ends both the pull-to-refresh and the load-more indicators; reached through thandler message
	 * 292.
	 */
	private void onLoad() 
	{
		trust_Information_lv.stopRefresh();
		trust_Information_lv.stopLoadMore();
	}
	
	/**
	 *  下拉刷新的时候
	 */
	@Override
	public void onRefresh() 
	{
		// Posted with no delay, so the body runs on a later main-thread turn. Message 292 on
		// thandler stops the indicator at once, before the reply arrives. Without network the old
		// rows stay, but pageNo is still reset to 1.
		mHandler.postDelayed(new Runnable() 
		{
		
			@Override
			public void run() 
			{
				pageNo=1;//网络请求链接pageNo从1开始
				if(isNetwork.isNetworkAvailable(getActivity()))
				{
					Emptydata();
					companyconnectInternet();
				}
				thandler.sendEmptyMessage(292);
			}
		}, 0);
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() 
	{
		mHandler.postDelayed(new Runnable() 
		{
			@Override
			public void run()
			{
					
					// The page number advances only once rows exist and a request goes out, so a
					// load-more on an empty list, or without network, asks for the same page again.
					if(newsrhretitle.size()!=0 && isNetwork.isNetworkAvailable(getActivity())){
							  pageNo++;
					}
					// Without network no request is sent and firstAdab keeps its value; the
					// indicators are still stopped below.
					if(isNetwork.isNetworkAvailable(getActivity())){
							firstAdab=true;
							companyconnectInternet();		      	       	
				    }	
				thandler.sendEmptyMessage(292);
			}
			
		}, 0);

	}
	@SuppressWarnings("unused")
	private void Image()
	{
		

	}
	private void find()
	{
		start_progressbar = (LinearLayout) mView.findViewById(R.id.start_progressbar);
		View viewTmp =LayoutInflater.from(getActivity()).inflate(R.layout.head_pictureviewpager, null);
		 LinearLayout ll=(LinearLayout) viewTmp;
		trust_Information_lv = (MyXListView) mView.findViewById(R.id.trust_Information_lv);
		mViewFlow = (ViewFlow) ll.findViewById(R.id.viewflow);
		mFlowIndicator = (CircleFlowIndicator)ll.findViewById(R.id.viewflowindic);
		imgIdArray = new int[] { R.drawable.default_advertising,R.drawable.default_advertising,R.drawable.default_advertising};
		//放入默认图
		imageUrlList.add("http://www.news-portal.example/web/app_images/news_1.jpg");
		imageUrlList.add("http://www.news-portal.example/web/app_images/news_2.jpg");
		//放入标题集
		titleList.add("Android控件GridView之仿支付宝钱包首页带有分割线的GridView九宫格的完美实现");
		titleList.add("Android动画之仿美团加载数据等待时，小人奔跑进度动画对话框（附顺丰快递员奔跑效果） ");
		framelayout = (FrameLayout) ll.findViewById(R.id.framelayout);
		framelayout.requestDisallowInterceptTouchEvent(true);  ;
		trust_Information_lv.addHeaderView(ll);
	}
	
	private void initBanner(
			ArrayList<String> imageUrlList) {
		
		mViewFlow.setAdapter(
				new AdvertisingImageAdapter(getActivity(), 
				imageUrlList,linkUrlArray,titleList).setInfiniteLoop(true));
		mViewFlow.setmSideBuffer(imageUrlList.size());
		mViewFlow.setFlowIndicator(mFlowIndicator);
		mViewFlow.setTimeSpan(4500);
		// Starts at a multiple of the image count, 200,000,000 for the two fixed images, so the
		// looping adapter can scroll either way; this stays inside int range.
		mViewFlow.setSelection(imageUrlList.size() * 100000000);
		mViewFlow.startAutoFlowTimer();

	}	
		
	private Handler imghandler=new Handler(){
	    public void handleMessage(android.os.Message msg) {
			
	    	if (msg.what==292) {

	    		imgparseJsonMulti(imgresponse);		
			}
	    	super.handleMessage(msg);
	    };
	};
	
	Handler nonetworkhandler=new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			if (msg.what==294) {
				
				Toast.makeText(getActivity(), "网络异常，请检查设备后再试", 3000).show();
			}
			super.handleMessage(msg);
		};
	};
	
	
	/**
	 * Runs on the main thread. Message 291 carries one article reply with the page-1 request count
	 * in arg1. Example: a load-more for page 2 is sent under count 1, then a refresh raises the
	 * count to 2. The page-2 reply arrives with arg1 1 and is dropped.
	 */
	Handler datahandler=new Handler(){
		
		public void handleMessage(android.os.Message msg) {
			
		   // A reply that a later page-1 request has replaced is dropped.
		   if (msg.what==291 && msg.arg1==firstPageRequests) 
		   {
			   // A failed load-more steps its page back, so the next one asks for it again.
			   if ("".equals(msg.obj) && pageNo>1)
			   {
				   pageNo--;
			   }
			   parseJsonMulti((String) msg.obj);
		   }else if(msg.what==292)
		   {
				if(!firstAdab)
				{
					start_progressbar.setVisibility(View.GONE);
		    		Log.i("dsadasda", newsrhretitle+"");
		    		//首次加载时创建适配器
		    		newsadapter=new NewsrhreAdapter(newsrhretitle,newsrhretopic,newsrhretime,getActivity());
					trust_Information_lv.setAdapter(newsadapter);
					// Banner ids are requested only after a list page has arrived, so the banner
					// starts after the news rows are shown.
					imgInternet();
				}else{
					newsadapter.notifyDataSetChanged();
				}
			
		   }
			
			super.handleMessage(msg);
		};
	};
	
	
    /**
     * Message 292 stops the list indicators; 293 starts the banner once its ids are parsed.
     */
    Handler thandler=new Handler(){
    	
    	public void handleMessage(android.os.Message msg) {
    	   if (msg.what==292) 
    	   {
    		    onLoad();
    	   }else if(msg.what==293){
    		   initBanner(imageUrlList);
    	   }
    		
    		super.handleMessage(msg);
    	};
    };
	
	
	/**
	 * 图片请求json
	 */
	private void imgInternet()
	{
		// The request runs off the main thread and hands its reply over through the imgresponse
		// field and message 292.
		new Thread()
		{

			@Override
			public void run() {
				Log.i("1111111111111111", "11111111111111111");
				imgresponse = GetPostUtil
						.sendGet("http://api.news-portal.example/android/recom?recomType=1", "");

				Log.i("imgresponse", imgresponse);
				imghandler.sendEmptyMessage(292);
			}
			
		}.start();
		
		
	}	
	/**
	 * Appends one thingId per array entry to linkUrlArray, which initBanner passes to the banner
	 * adapter with the fixed image and title lists. An empty array starts no banner, and a parse
	 * failure shows the network toast through nonetworkhandler.
	 */
	private void imgparseJsonMulti(String strResult)
	{	
		try 
		{
			JSONArray jsonArray = new JSONArray(strResult);
			if (jsonArray.length() != 0) 
			{

			    for (int i = 0; i < jsonArray.length(); i++) {
			        JSONObject jsonObj = jsonArray.getJSONObject(i);

			        linkUrlArray.add(jsonObj.getString("thingId"));
			     }
				     thandler.sendEmptyMessage(293);
			    }
		}catch (JSONException e)
		{
			System.out.println("Jsons parse error !");
		    nonetworkhandler.sendEmptyMessage(294);
		    e.printStackTrace();
		}
	}
	

	
	/**
	 * 公司信息请求
	 */
	
	private void companyconnectInternet()
    {
		// Fixed when the call is made. For example, page 3 gives "type=0&pageNo=3".
		final String weburl="type=0&pageNo="+pageNo;
		// Only a page-1 request raises the count, which marks every earlier reply as stale,
		// including load-more replies still in flight.
		if (pageNo==1)
		{
			firstPageRequests++;
		}
		// Captured after the increment, so this request carries the count that is current when it
		// is sent.
		final int request=firstPageRequests;
		new Thread(){

			@Override
			public void run() {
				 // Each call starts its own thread, so several replies may be in flight and arrive
				 // in any order; the count in arg1 decides which are kept.
				 String response = GetPostUtil.sendGet("http://api.news-portal.example/android/articleList?",
						 weburl);
				 
				 Log.i("response", response);
				 // Each request's reply travels in its own message, with the page-1 request count it
				 // was sent under, and is parsed on the main thread.
				 datahandler.obtainMessage(291, request, 0, response).sendToTarget();
			}
			
			
		}.start();	
		
    }
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}
	@Override
	public void onPageSelected(int position) {
		
		setImageBackground(position % mImageViews.length);

	}
	
	/**
	 * Highlights only the tip at selectItems and unfocuses all others; an index outside the array
	 * leaves every tip unfocused.
	 */
	private void setImageBackground(int selectItems) {

		for (int i = 0; i < tips.length; i++) {

			if (i == selectItems) {

				tips[i].setBackgroundResource(R.drawable.page_indicator_focused);

			} else {

				tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
			}

		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 case R.id.start_progressbar:
			 // Retries the current page; on page 1 this also raises firstPageRequests, so any
			 // earlier reply is dropped.
			 companyconnectInternet();
			 break;

		default:
			break;
		}
		
	}
	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position,
			long arg3) {
		switch (view.getId()) {
		case R.id.trust_Information_lv:
			Intent intent=new Intent(getActivity(), NewsitemActivity.class);
			intent.putExtra("newsId", newsId.get(position));
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;

		default:
			break;
		}
	}
	
	public class MyAdapter extends PagerAdapter{

		/**
		 * Reports Integer.MAX_VALUE pages and maps each position onto mImageViews by modulo, so
		 * paging never reaches an end.
		 */
		@Override
		public int getCount() {
			return Integer.MAX_VALUE;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View container, int position, Object object) {

		}


		@Override
		public Object instantiateItem(View container, int position) {
			try{
				((ViewPager) container).addView(mImageViews[position %mImageViews.length], 0);
			}catch(Exception e){

			}
			return  mImageViews[position %mImageViews.length];
		}

	}
	
    @Override
    public void onDestroy() {
    	Log.i("111111111", "onDestroy()");
    	// Clears the banner lists again; onDestroyView may already have emptied them.
    	imageUrlList.clear();
    	linkUrlArray.clear();
    	titleList.clear();
    	super.onDestroy();
    	
    }
    
    @Override
    public void onDestroyView() {
    	// find() appends the two fixed banner entries again when the view is recreated, so these
    	// lists are cleared here to avoid duplicates. pageNo and firstAdab return to their
    	// first-load values, while firstPageRequests keeps counting.
    	imageUrlList.clear();
    	linkUrlArray.clear();
    	titleList.clear();
    	Emptydata();
    	pageNo=1;
    	firstAdab=false;
    	super.onDestroyView();
    }
	
}
