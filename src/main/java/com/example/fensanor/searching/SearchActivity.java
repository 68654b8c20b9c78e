/*
 * Runs a keyword product search against a server and shows the results page by page in a
 * pull-to-refresh list. The search button, pull-to-refresh and load-more each set the page state
 * and then call connectInternet, which posts the page number and keyword on a background thread.
 * The reply comes back to the main thread through datahandler, which drops stale replies and
 * passes the rest to parseJsonMulti. parseJsonMulti appends the products to the parallel lists,
 * then adphandler refreshes the adapter. Tapping a row opens a detail screen chosen by the
 * product's investment field.
 */
package com.example.fensanor.searching;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.fensanor.Homepage.hpAdapter;
import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;

import java.util.ArrayList;

import me.maxwin.view.XListView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//搜索


public class SearchActivity extends Activity implements View.OnClickListener,
		XListView.IXListViewListener {
	// 返回
	private RelativeLayout search_turnRly;
	/**
	 * Parallel lists: index i in each list that parseJsonMulti fills describes the same product,
	 * because it appends to them together and Emptydata clears them together.
	 */
	private ArrayList<String> productId = new ArrayList<String>();
	private ArrayList<String> companyname = new ArrayList<String>();
	private ArrayList<String> investment_Field = new ArrayList<String>();
	private ArrayList<String> logoPath = new ArrayList<String>();
	private ArrayList<String> timeLimit = new ArrayList<String>();
	private ArrayList<String> earnings = new ArrayList<String>();
	private ArrayList<String> productRate = new ArrayList<String>();
	private ArrayList<String> commission_rate = new ArrayList<String>();
	private ArrayList<String> investment_gold = new ArrayList<String>();
	private ArrayList<String> review = new ArrayList<String>();
	/**
	 * Sent as pageNo. It is reset to 1 by a new search or a refresh, raised by load-more, and
	 * stepped back when a load-more reply is an empty string.
	 */
	private int mun = 1; // 记住当前在第几页
	// Counts the page-1 requests. A page-1 request replaces every request before it, so only
	// replies sent under the latest count are parsed.
	private int firstPageRequests = 0;
	private XListView searchlv;
	private EditText searchEdittv;
	private Button search_Btn;
	private hpAdapter hpAdapter;
	private Handler mHandler;
	private Handler handler = new Handler();

	private LinearLayout start_progressbar;
	private String searchtv;
	/**
	 * Set only by the search button, so refresh and load-more reuse the last submitted keyword
	 * rather than the text now in the box.
	 */
	private static String searchName;

	private ImageView[] mImageViews;
	private ImageView[] tips;
	private int[] imgIdArray;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This has to come before setContentView, or the window feature request is rejected.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.search);
		mHandler = new Handler();
		find();
		// parseJsonMulti later sets the second flag to false when a further page comes back empty.
		searchlv.setPullLoadEnable(true, true);
		start_progressbar.setVisibility(View.GONE);
		searchlv.setXListViewListener(this);
		search_Btn.setOnClickListener(this);
		search_turnRly.setOnClickListener(this);
		// 为搜索列表添加点击监听
		searchlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Row positions run one ahead of the list indexes, so position 1 reads
						// index 0. "INFRASTRUCTURE" and "REAL_ESTATE" pick their own detail
						// screens and any other value goes to the general one; each gets the
						// product id under "productId".
						if(investment_Field.get(position - 1).equals("INFRASTRUCTURE")){//判断产品类型，再跳转到相应的界面
							Intent mIntent = new Intent(SearchActivity.this,infrastructure_Products_detailActivity.class);
							mIntent.putExtra("productId", productId.get(position - 1));
							startActivity(mIntent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}
						else if(investment_Field.get(position - 1).equals("REAL_ESTATE")){
							Intent mIntent = new Intent(SearchActivity.this, Real_estateProducts_detailActivity.class);
							mIntent.putExtra("productId", productId.get(position - 1));
							startActivity(mIntent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}
						else {
							Intent mIntent = new Intent(SearchActivity.this, OtherProducts_detailActivity.class);
							mIntent.putExtra("productId", productId.get(position - 1));
							startActivity(mIntent);
							overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
						}											
					}
				});
	}

	// 初始化
	private void find() {
		start_progressbar = (LinearLayout) findViewById(R.id.start_progressbar);
		searchEdittv = (EditText) findViewById(R.id.searchEdittv);
		search_Btn = (Button) findViewById(R.id.search_Btn);
		searchlv = (XListView) findViewById(R.id.searchlv);
		search_turnRly = (RelativeLayout) findViewById(R.id.search_turnRly);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_turnRly: // 关闭当前界面
			finish();
			break;
		case R.id.search_Btn: // 搜索 判断输入信息连接服务器
			searchName = searchEdittv.getText().toString();
			// The list stays hidden until adphandler shows it again, and the progress bar stays up
			// until adphandler or parseJsonMulti hides it.
			searchlv.setVisibility(View.GONE);
			start_progressbar.setVisibility(View.VISIBLE);
			//隐藏输入法
			InputMethodManager imm = (InputMethodManager) getSystemService(
				    INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
				    InputMethodManager.HIDE_NOT_ALWAYS);
		
			if (isNetwork.isNetworkAvailable(this)) {
				// The page and the lists are reset before connectInternet, since it reads mun to
				// build the request and to count a new page-1 request.
				mun = 1;
				Emptydata();
				connectInternet();
				// Always true here, because Emptydata has just cleared review and the reply is
				// parsed only later, on this same thread, so each search gets a fresh adapter over
				// the same lists.
				if (review.size()==0) {
					hpAdapter = new hpAdapter(companyname, earnings, timeLimit,
							productRate, review, productId, this);
					searchlv.setAdapter(hpAdapter);
				}				
			} else {
				searchlv.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}

	// 连接服务器
	private void connectInternet() {
		// The request runs off the main thread. Only the result string crosses back, in
		// message 291, with the page-1 request count it was sent under.
		final String weburl = "pageNo=" + mun + "&searchName=" + searchName; // 请求参数
		// Only page-1 requests raise the count; load-more requests carry the current count and are
		// accepted unless a search or refresh has been sent since.
		if (mun == 1) {
			firstPageRequests++;
		}
		final int request = firstPageRequests;
		new Thread() {
			public void run() {
				String response = GetPostUtil.sendPost(
						"http://products.example/android/index?", weburl);
				// arg1 carries the request count and obj carries the reply. datahandler was
				// created on the main thread, so parsing and view updates run there.
				datahandler.obtainMessage(291, request, 0, response).sendToTarget();
			}
		}.start();
	}

	Handler datahandler = new Handler() {  //加载数据
		public void handleMessage(Message msg) {
			// A reply that a later page-1 request has replaced is dropped, and a failed
			// load-more steps its page back.
			if (msg.what == 291 && msg.arg1 == firstPageRequests) {
				// An empty string counts as a failed request: a load-more page steps back so the
				// next pull asks for it again. new JSONArray("") then throws, which reaches the
				// network-error toast in parseJsonMulti.
				if ("".equals(msg.obj) && mun > 1) {
					mun = mun - 1;
				}
				parseJsonMulti((String) msg.obj);
			}
			super.handleMessage(msg);

		}
	};

	/**
	 * Appends to the lists without clearing, so load-more pages accumulate. An empty array with
	 * nothing loaded hides the progress bar and shows a toast; on a later page it ends loading
	 * more. A parse error, as on a failed request, hides the progress bar and shows the network
	 * toast; no refresh message is sent.
	 */
	public void parseJsonMulti(String strResult) {
		try {
			JSONArray jsonArray = new JSONArray(strResult);
			if (jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObj = jsonArray.getJSONObject(i);
					productId.add(jsonObj.getString("productId")); // 产品id
					companyname.add(jsonObj.getString("name"));
					logoPath.add(jsonObj.getString("logoPath"));
					timeLimit.add((jsonObj.getString("timeLimit") + "月")); // 期限
					earnings.add(((jsonObj.getString("income") + "%"))); // 收益
					productRate.add(jsonObj.getString("productRate"));
					review.add(jsonObj.getString("comprehensiveEvaluation")); // 综合点评
					investment_Field.add(jsonObj.getString("investmentField"));
				}
				// The adapter is refreshed through adphandler's 293 message rather than directly.
				adphandler.sendEmptyMessage(293);
			} else {
				// With nothing loaded, an empty array means the search found nothing; with rows
				// already shown, it means there are no further pages.
				if (review.size()==0) {
					start_progressbar.setVisibility(View.GONE);
					Toast.makeText(this, "未搜索到相关产品", 2000).show();
				}
				else {
				searchlv.setPullLoadEnable(true, false);
			}
			}
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
			start_progressbar.setVisibility(View.GONE);
			Toast.makeText(this, "网络异常，请检查设备后再试", 2000).show();

		}
	}
	/**
	 * The search button creates hpAdapter; a pull before any search creates it here.
	 */
	Handler adphandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 293) {
				if (hpAdapter == null) {
					hpAdapter = new hpAdapter(companyname, earnings, timeLimit,
							productRate, review, productId, SearchActivity.this);
					searchlv.setAdapter(hpAdapter);
				}
				hpAdapter.notifyDataSetChanged(); // adapter更新
				// This undoes the search button's hiding of the list and showing of the progress
				// bar.
				searchlv.setVisibility(View.VISIBLE);
				start_progressbar.setVisibility(View.GONE);
			}
			super.handleMessage(msg);
		}
	};

	Handler thandler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			if (msg.what == 292) {
				onLoad();
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Both indicators are stopped whichever one triggered the call.
	 */
	private void onLoad() {
		searchlv.stopRefresh();
		searchlv.stopLoadMore();
	}

	@Override
	public void onRefresh() {
		// A delay of 0 runs the body on a later pass of the main thread's loop, after the listener
		// has returned.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The page is reset even when offline, and a refresh always counts as a new page-1
				// request.
				mun = 1;
				if (isNetwork.isNetworkAvailable(SearchActivity.this)) {
					Emptydata();
					connectInternet();
				}
				// The refresh indicator is stopped as soon as the request is sent, not when the
				// reply arrives.
				thandler.sendEmptyMessage(292);
			}
		}, 0);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Advance the page only when something is loaded and the request is sent;
				// otherwise the current page is requested again.
				if (isNetwork.isNetworkAvailable(SearchActivity.this)) {
					if (productId.size() != 0) {
						mun = mun + 1;
					}
					// With mun above 1 the page-1 count is unchanged, so this reply is accepted
					// only if no search or refresh follows it.
					connectInternet();
				}
				thandler.sendEmptyMessage(292);
			}
		}, 0);
	}

	// 清空数据
	public void Emptydata() {
		// The adapter is notified so the list shows empty at once instead of waiting for the
		// reply.
		productId.clear();
		companyname.clear();
		logoPath.clear();
		timeLimit.clear();
		earnings.clear();
		productRate.clear();
		review.clear();
		investment_Field.clear();
		if (hpAdapter != null) {
			hpAdapter.notifyDataSetChanged();
		}
	}
}
