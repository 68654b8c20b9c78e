/*
 * Shows a paged news list under an image banner header, loading rows and banner links over HTTP on
 * worker threads and applying them on the main thread through Handlers. A list fetch posts its
 * reply as message 291 to datahandler, which parses it into four parallel lists. A parsed page
 * then posts 292, which on the first pass builds the adapter, hides the progress view and starts
 * the banner fetch, whose reply goes through imghandler to thandler 293 and initBanner.
 * Pull-to-refresh clears the lists and requests page 1, load-more advances pageNo and appends, and
 * onDestroyView resets lists and paging so a recreated view starts over.
 */
package com.example.fensanor.Fknowledge;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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

public class Fragment_1 extends Fragment implements ViewPager.OnPageChangeListener,XListView.IXListViewListener, View.OnClickListener, AdapterView.OnItemClickListener{

	private View mView;
	
	//图片引入
	private ViewFlow mViewFlow;
	private CircleFlowIndicator mFlowIndicator;
	private ImageView[] mImageViews;
	private ImageView[] tips;
	private int mScreenWidth;
	private int mScreenHeight;
	private FrameLayout framelayout;
	/**
	 * Written by the banner fetch thread before it posts 292 to imghandler, so the handler reads
	 * it only after the write.
	 */
	private String imgresponse;
	private int[] imgIdArray;
	

	//网络请求
	private isNetwork isNetwork_2;
	private LinearLayout start_progressbar;
	/**
	 * Page that companyconnectInternet requests next; 1 means a fresh list, and onLoadMore raises
	 * it only when rows already exist.
	 */
	private int pageNo = 1;
	// Counts the page-1 requests. A page-1 request replaces every request before it, so only
	// replies sent under the latest count are parsed.
	private int firstPageRequests = 0;

	//动态banner
	private ArrayList<String> imageUrlList = new ArrayList<String>();
	/**
	 * Each entry is a thingId from the banner reply, passed to AdvertisingImageAdapter along with
	 * the image URLs and titles.
	 */
	ArrayList<String> linkUrlArray = new ArrayList<String>();
	ArrayList<String> titleList = new ArrayList<String>();

    //下拉刷新
	private Handler mHandler;
	private XListView trust_Information_lv;

	//新闻list
	private ArrayList<String> newsrhretitle = new ArrayList<String>(); 
	private ArrayList<String> newsrhretopic = new ArrayList<String>();
	private ArrayList<String> newsrhretime = new ArrayList<String>();
	private ArrayList<String> newsId = new ArrayList<String>();
	private NewsrhreAdapter newsadapter;
	/**
	 * False until a load-more runs; while false, every parsed page builds a new adapter and starts
	 * the banner fetch again instead of notifying the existing one.
	 */
	private Boolean firstAdab = false;
	
	
	/**
     * 图片轮播(手动+自动)
     */
    private Handler imghandler = new Handler(){
       @Override
       public void handleMessage(Message msg) {
    	   // Posted only by imgInternet's thread once imgresponse is set; the number matches
    	   // datahandler's 292, but it goes to a different Handler.
    	   if(msg.what==292){
    		   imgparseJsonMulti(imgresponse);
    	   }
       	super.handleMessage(msg);
       }
     };

   //网络异常判断Handler
   Handler nonetworkhandler = new Handler(){
	   @Override
	   public void handleMessage(Message msg) {
		   if(msg.what==294){
			   Toast.makeText(getActivity(), "网络异常，请检查设备后再试", 3000).show();
		   }
		super.handleMessage(msg);
	}
   };
	
	//网络请求Handler
	Handler datahandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// 291 is sent by the fetch thread with its reply. Parsing here keeps every list
			// change on the main thread. A reply that a later page-1 request has replaced is
			// dropped, and a failed load-more steps its page back.
			if (msg.what == 291 && msg.arg1 == firstPageRequests) { //信用资讯
				// Example: a load-more moves pageNo from 2 to 3 and the reply is an empty string,
				// so pageNo goes back to 2 and the next load-more asks for page 3 again.
				// parseJsonMulti then fails on the empty text and shows the network toast.
				if ("".equals(msg.obj) && pageNo > 1) {
					pageNo--;
				}
	            parseJsonMulti((String) msg.obj);
			}else if (msg.what == 292) { //信用资讯List
					if (!firstAdab) {
						// On the first page: hide the loading view, attach an adapter over the
						// shared lists and request the banner links.
						start_progressbar.setVisibility(View.GONE);
						Log.i("dsadasda",""+newsrhretitle);
						newsadapter = new NewsrhreAdapter(newsrhretitle,newsrhretopic,newsrhretime,getActivity()); 
						trust_Information_lv.setAdapter(newsadapter); 
						imgInternet();
					} else {
						newsadapter.notifyDataSetChanged();
					}
				}
			super.handleMessage(msg);
		};
	};

    	/**
    	 * 292 stops the refresh and load-more animations and is posted as soon as a request is
    	 * sent, not when its reply lands; 293 builds the banner once its link ids are parsed.
    	 */
    	Handler thandler = new Handler() {
    		@SuppressLint("HandlerLeak")
			public void handleMessage(android.os.Message msg) {
    			if (msg.what == 292) {
                		onLoad();
                	} else if(msg.what == 293) {	
                		initBanner(imageUrlList);
                	}
    			super.handleMessage(msg);
    		};
    	};

	
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.trust_information_lv,container, false);
		
		mHandler = new Handler();
		
		// find() must run before the sizing below, because it assigns framelayout from the header
		// view.
		find();
		
		 //获取屏幕高度  
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		mScreenHeight = display.getHeight();  
		mScreenWidth = display.getWidth();

		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) framelayout.getLayoutParams(); //取控件framelayout当前的布局参数  
		
	        // Example: a display 1920 pixels high gives the banner frame 480 pixels.
	        linearParams.height = mScreenHeight/4;// 控件的高设为屏幕高度的1/4  
	    
	    framelayout.setLayoutParams(linearParams); //使设置好的布局参数应用到控件framelayout 
		
		isNetwork_2 = new isNetwork();

		//网络请求
		if (isNetwork.isNetworkAvailable(getActivity())) {
			companyconnectInternet();
		}
		
		//上拉加载
		trust_Information_lv.setPullLoadEnable(true,true);
		trust_Information_lv.setXListViewListener(this);

		//重新连接
		start_progressbar.setOnClickListener(this);
		//list的点击事件
		trust_Information_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					Intent intent = new Intent(getActivity(),NewsitemActivity.class);
					// position also counts the rows placed ahead of the news rows; the code treats
					// the first news row as position 2, so position 2 reads newsId at index 0.
					intent.putExtra("newsId", newsId.get(position - 2));
					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			}
		});
		
		return mView;
	}

	/***
	 * 解析 json 数据 将解析到的数据存到List<String>
	 * 
	 * @param strResult
	 */
	public void parseJsonMulti(String strResult){
		try {		
			JSONArray jsonArray = new JSONArray(strResult);
			Log.i("jsonArray.length()", jsonArray.length() + "");
			// jsonArray获取解析后长度为0时，让FootView不可用
			if (jsonArray.length() == 0) {
				trust_Information_lv.setPullLoadEnable(true,false); //true上
			} else {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject object = jsonArray.getJSONObject(i);
					// 解析
					newsrhretitle.add(object.getString("articleTitle"));
					newsrhretopic.add(object.getString("articleKeyword"));
					newsrhretime.add(object.getString("date"));
					newsId.add(object.getString("id"));
				}
		 		// Posted once per non-empty page, after all of its rows are added, so the adapter
		 		// is notified of whole pages.
		 		datahandler.sendEmptyMessage(292);	
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			Toast.makeText(getActivity(), "网络异常，请检查设备后再试", 3000).show();
			e.printStackTrace();
		}	
	}

	/**
	 * 刷新清空数据
	 */
	 public void Emptydata(){
		newsrhretitle.clear(); 
		newsrhretopic.clear();
		newsrhretime.clear();
		newsId.clear();
		// The adapter is null until the first page has been shown; once it exists, it is told the
		// lists are empty so the old rows disappear at once.
		if (newsadapter != null) newsadapter.notifyDataSetChanged();
	 }
	
	/**
	 * 收到消息之后前刷新停下来
	 */
	private void onLoad() {
		trust_Information_lv.stopRefresh();
		trust_Information_lv.stopLoadMore();
	}

	/***
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Posted with zero delay to mHandler, which onCreateView created on the main thread, so
		// the work runs after the current gesture handling and list changes stay on that thread.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				pageNo = 1;
				if (isNetwork.isNetworkAvailable(getActivity())) {
					// Rows are cleared before page 1 is requested so the reply does not land after
					// the old page; without network the old rows stay while pageNo is still reset
					// to 1.
					Emptydata();
					companyconnectInternet();
				}
	
				// Sent at once rather than on reply, so the refresh indicator stops before the
				// data arrives.
				thandler.sendEmptyMessage(292);
			}
		}, 0);
	}

	/***
	 * 上拉加载
	 */
	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page only advances once rows exist and a request goes out. A load-more on an
				// empty list, or without network, fetches the same page again.
				if(newsrhretitle.size()!=0 && isNetwork.isNetworkAvailable(getActivity())){
					pageNo++;
				}
				if (isNetwork.isNetworkAvailable(getActivity())) {
					// Example: with 20 rows at pageNo 1, the request goes out for pageNo=2, and
					// its reply is appended and only notifies the existing adapter.
					firstAdab = true;
					companyconnectInternet();
				}
				thandler.sendEmptyMessage(292);
			}
		}, 0);
	}	
	
	private void Image() {
	}
		/**
		 * 初始化控件及默认轮播数据
		 */
		private void find() {	
			// Reads from mView, so onCreateView must inflate it first; the banner widgets belong
			// to headView, which is inflated without a parent and then added as a list header.
			start_progressbar = (LinearLayout)mView.findViewById(R.id.start_progressbar);
			LinearLayout headView = (LinearLayout)LayoutInflater.from(getActivity()).inflate(R.layout.head_pictureviewpager, null);
			trust_Information_lv = (XListView) mView.findViewById(R.id.trust_Information_lv);
			mViewFlow = (ViewFlow)headView.findViewById(R.id.viewflow);
			mFlowIndicator = (CircleFlowIndicator)headView.findViewById(R.id.viewflowindic);
			imgIdArray = new int[] { R.drawable.default_advertising, R.drawable.default_advertising, R.drawable.default_advertising }; //初始数据
			// The banner images come from these two fixed URLs; the banner reply supplies only
			// link ids.
			imageUrlList.add("http://img.newsportal.example/web/app_images/paper_1.jpg");
			imageUrlList.add("http://img.newsportal.example/web/app_images/paper_2.jpg");
			titleList.add("Android控件GridView之仿支付宝钱包首页带有分割线的GridView九宫格的完美实现");
			titleList.add("Android动画之仿美团加载数据等待时，小人奔跑进度动画对话框（附顺丰快递员奔跑效果） ");
			framelayout = (FrameLayout)headView.findViewById(R.id.framelayout);
			//点击事件冲突解决
			framelayout.requestDisallowInterceptTouchEvent(true);
			trust_Information_lv.addHeaderView(headView);
		}
		
		/**
		 * 动态图片加载
		 * @param imageUrlList
		 */
		private void initBanner (ArrayList<String> imageUrlList){
			mViewFlow.setAdapter(new AdvertisingImageAdapter(getActivity(), imageUrlList,linkUrlArray,titleList).setInfiniteLoop(true));
	        mViewFlow.setmSideBuffer(imageUrlList.size());
	        mViewFlow.setFlowIndicator(mFlowIndicator);
	        mViewFlow.setTimeSpan(4500);
	        // Starts on a multiple of the URL count (200 for two URLs), so the loop begins at the
	        // first image with many positions on either side.
	        mViewFlow.setSelection(imageUrlList.size()*100); // 设置初始位置
	        mViewFlow.startAutoFlowTimer();
		}
		

	//下拉加载网络接口
	private void companyconnectInternet() {
		// pageNo is read when the call is made, and the reply goes back with the page-1 request
		// count it was sent under.
		final String weburl = "type=1&pageNo=" + pageNo;
		// Example: the first page-1 call raises the count from 0 to 1 and tags its reply 1; a
		// later load-more at page 2 keeps tag 1, so its reply is still parsed.
		if (pageNo == 1) {
			firstPageRequests++;
		}
		final int request = firstPageRequests;
		new Thread() {
			public void run() {
				// Runs off the main thread and never parses the reply; it only hands it to
				// datahandler with the request tag in arg1.
				String response = GetPostUtil.sendGet("http://www.newsportal.example/android/articleList?", weburl);
				Log.i("response", response);	
				datahandler.obtainMessage(291, request, 0, response).sendToTarget();
			};
		}.start();
	}
	
	//图片数据解析
		private void imgparseJsonMulti(String strResult) {
			try {	
				JSONArray  jsonArray = new JSONArray(strResult);
				// An empty banner array posts no 293, so that reply never builds the banner.
				if (jsonArray.length() != 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject object = jsonArray.getJSONObject(i);
						// 解析
						linkUrlArray.add(object.getString("thingId"));
					}
					thandler.sendEmptyMessage(293);	
				}
			} catch (JSONException e) {
				System.out.println("Jsons parse error !");
				nonetworkhandler.sendEmptyMessage(294);
				e.printStackTrace();
			}	
		}
			//图片加载网络接口
			private void imgInternet() {
				new Thread() {
					public void run() {
						Log.i("1111111111111111", "11111111111111111");
						imgresponse = GetPostUtil.sendGet("http://www.newsportal.example/android/recom?recomType=2", "");
						Log.i("imgresponse", imgresponse);	
						imghandler.sendEmptyMessage(292);
					};
				}.start();
			}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
			
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
		// The pager counts positions without bound, so the index wraps: with three images,
		// position 301 selects tip 1.
		setImageBackground(arg0 % mImageViews.length);
	}


	/**
	 * 设置选中的tip的背景
	 * 
	 * @param selectItems
	 */
	private void setImageBackground(int selectItems){
		// Exactly one tip is drawn focused: selectItems 1 of 3 focuses tips[1] and unfocuses
		// tips[0] and tips[2].
		for(int i=0; i<tips.length; i++){
	            if(i == selectItems){
	            	tips[i].setBackgroundResource(R.drawable.page_indicator_focused);
	            }else{
	            	tips[i].setBackgroundResource(R.drawable.page_indicator_unfocused);
	            }
		}
	}

	public class MyAdapter extends PagerAdapter {

		//页卡总数，无限大的数字，保证可以无限循环
		@Override
		public int getCount() {
			// instantiateItem wraps each of these positions onto the small mImageViews array.
			return Integer.MAX_VALUE;
		}
		//view从对象用于判断视图
		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}
		
		
		/**
		 * Left empty so image views stay attached and can be returned again for later positions.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
		}

		
		@Override
		public Object instantiateItem(View container, int position) {
			// addView throws when the image view already has a parent, as happens when wrapped
			// positions reuse the same view; the catch drops that, and the attached view is still
			// returned.
			try {
				((ViewPager) container).addView(mImageViews[position % mImageViews.length], 0);
			} catch (Exception e) {
			}
			return mImageViews[position % mImageViews.length];
		}
			
}
	 @Override
	public void onClick(View v) {
		 switch (v.getId()) {
		 case R.id.start_progressbar:
			 // Retrying from the progress view re-requests the current pageNo without checking the
			 // network first.
			 companyconnectInternet();
			break;
		 }
	}
	 @Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Dispatches on the id of the tapped row view; the list in onCreateView is given its own
		// anonymous listener instead of this one.
		switch (view.getId()) {
		case R.id.trust_Information_lv:
			Intent intent = new Intent(getActivity(),NewsitemActivity.class);
			intent.putExtra("newsId", newsId.get(position));
			getActivity().startActivity(intent);
			getActivity().overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;

		default:
			break;
		}		
	}
	 
	 @Override
		public void onDestroy() {
		 	Log.i("111111111", "onDestroy()");
		 	imageUrlList.clear();
		    linkUrlArray.clear();
		    titleList.clear();
			super.onDestroy();
		}	
	 
	 
	 @Override
	public void onDestroyView() {
		 // find() adds the two banner URLs and titles again on the next onCreateView, so clearing
		 // here keeps a single copy. firstPageRequests keeps counting, so once the new view sends
		 // its page-1 request, any reply from before the view was destroyed carries an older tag
		 // and is dropped.
		 imageUrlList.clear();
		 linkUrlArray.clear();
		 titleList.clear();
		 Emptydata();
		 pageNo = 1;
		 firstAdab = false;
		super.onDestroyView();
	}	

		
}
