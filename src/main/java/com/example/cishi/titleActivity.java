/*
 * Shows a filter bar of four text labels, each paired with a hidden dropdown ListView. onCreate
 * runs find() to bind every view field, warns with a toast if there is no active network, fills
 * each list from its string array, and routes label and title-layout taps to onClick. onClick
 * makes the tapped label's list visible and hides the other three, so at most one list is open at
 * a time. Choosing a row hides that list and writes the chosen string into its label. onResume
 * hides every list again.
 */
package com.example.cishi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class titleActivity extends FragmentActivity implements OnItemClickListener,OnClickListener{
	protected static final String tag = "titleActivity";
	/**
	 * Each array feeds both a list's adapter and that list's item handler, so a clicked row
	 * position indexes the same string that the row displays.
	 */
	final private String[] recent_strs={"近期发布","停售","预售","在售"};
	final private String[] product_type_strs={"全部","权益类","股权类","组合类","其它"};
	final private String[] yield_strs={"全部","大于8%","大于9%","大于12%"};
	final private String[] Investment_field_strs={"全部","房地产","基础设施","金融","工商企业","交通运输","工矿企业","其它"};
	private ListView chooseList;
	private ListView recent_list;
	private ListView product_type_list;
	private ListView yield_list;
	private ListView Investment_field_list;
	private RelativeLayout titlelayout;
	private TextView recent,product_type,yield,Investment_field;
	LinearLayout headerlayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//不显示标题
		setContentView(R.layout.title);
		// find() must run before anything else here, because every view field stays null until it
		// assigns them.
		find();
		network();
		chooseList.bringChildToFront(recent_list);
		
		// 适配器（设置数据）：titleitem是布局，item_textView是布局上用来显示数据的控件id，strs是数据
		chooseList.setAdapter(new ArrayAdapter(this,
		R.layout.titleitem, R.id.item_textView, product_type_strs));
		// ListView设置适配器
		recent_list.setAdapter(new ArrayAdapter(this,
			R.layout.titleitem, R.id.item_textView, recent_strs));
		// product_type_list shows the same product_type_strs array as chooseList, through a
		// separate adapter.
		product_type_list.setAdapter(new ArrayAdapter(this,
				R.layout.titleitem, R.id.item_textView, product_type_strs));
		yield_list.setAdapter(new ArrayAdapter(this,
				R.layout.titleitem, R.id.item_textView, yield_strs));
		Investment_field_list.setAdapter(new ArrayAdapter(this,
				R.layout.titleitem, R.id.item_textView, Investment_field_strs));
		// All four labels and the title layout share the activity as their click listener; onClick
		// then branches on the view id.
		recent.setOnClickListener(this);
		product_type.setOnClickListener(this);
		yield.setOnClickListener(this);
		Investment_field.setOnClickListener(this);
		titlelayout.setOnClickListener(this);
		// Every list starts hidden, so nothing drops down until a label is tapped.
		recent_list.setVisibility(View.GONE);
		product_type_list.setVisibility(View.GONE);
		yield_list.setVisibility(View.GONE);
		Investment_field_list.setVisibility(View.GONE);
		// ListView点击触发事件
		recent_list.setOnItemClickListener(new OnItemClickListener() {
			// The position is used directly as an index. For example, tapping row 2 sets the label
			// to recent_strs[2] and closes the list.
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				recent_list.setVisibility(View.GONE);
				recent.setText(recent_strs[position]);
				}
			});
		product_type_list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				product_type_list.setVisibility(View.GONE);
				product_type.setText(product_type_strs[position]);
				}
			});
		yield_list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				yield_list.setVisibility(View.GONE);
				yield.setText(yield_strs[position]);
				}
			});
		Investment_field_list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Investment_field_list.setVisibility(View.GONE);
				Investment_field.setText(Investment_field_strs[position]);
				}
			});
				}
	@Override
	protected void onResume() {
		super.onResume();
		// Hiding every list on resume means a list left open before the activity was paused is
		// closed when the user returns.
		recent_list.setVisibility(View.GONE);
		product_type_list.setVisibility(View.GONE);
		yield_list.setVisibility(View.GONE);
		Investment_field_list.setVisibility(View.GONE);
	}
		/* 判断网络 */
	private void network() {
		// getActiveNetworkInfo returns null when there is no default network, and that is the only
		// case that shows the toast. The activity still finishes setting up afterwards.
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if(info==null)
		{
			Toast.makeText(titleActivity.this, "无网络连接", 1000).show();
		}
	}
	// 查找布局控件并初始化
	private void find() {
		chooseList = (ListView) findViewById(R.id.chooseList);
		titlelayout=(RelativeLayout) findViewById(R.id.titlelayout);		
		recent_list=(ListView) findViewById(R.id.recent_lt);		
		product_type_list=(ListView) findViewById(R.id.product_type_lt);		
		yield_list=(ListView) findViewById(R.id.yield_lt);		
		Investment_field_list=(ListView) findViewById(R.id.Investment_field_lt);
		LinearLayout headerlayout=(LinearLayout) findViewById(R.id.ssssddd);
		recent=   (TextView) findViewById(R.id.recent_tv);
		product_type=(TextView) findViewById(R.id.product_type_tv);
		yield=(TextView) findViewById(R.id.yield_tv);
		Investment_field=(TextView) findViewById(R.id.Investment_field_tv);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
	@Override
	public void onClick(View v) {
		// Each label case shows its own list and sets the other three to GONE. For example,
		// tapping yield_tv leaves only yield_list visible, and a later tap on recent_tv swaps it
		// for recent_list.
		switch (v.getId()) {
		// The title layout acts as a tap-to-close area that hides all four lists.
		case R.id.titlelayout:
			recent_list.setVisibility(View.GONE);
			product_type_list.setVisibility(View.GONE);
			yield_list.setVisibility(View.GONE);
			Investment_field_list.setVisibility(View.GONE);
			break;
		case R.id.recent_tv:
			recent_list.setVisibility(View.VISIBLE);
			product_type_list.setVisibility(View.GONE);
			yield_list.setVisibility(View.GONE);
			Investment_field_list.setVisibility(View.GONE);
			break;
		case R.id.product_type_tv:
			product_type_list.setVisibility(View.VISIBLE);
			recent_list.setVisibility(View.GONE);
			yield_list.setVisibility(View.GONE);
			Investment_field_list.setVisibility(View.GONE);
			break;
		case R.id.yield_tv:
			yield_list.setVisibility(View.VISIBLE);
			recent_list.setVisibility(View.GONE);
			product_type_list.setVisibility(View.GONE);
			Investment_field_list.setVisibility(View.GONE);
			break;
		// Investment_field_list is made visible first, and the remaining three are then hidden,
		// the same pattern the other label cases follow.
		case R.id.Investment_field_tv:
			Investment_field_list.setVisibility(View.VISIBLE);
			recent_list.setVisibility(View.GONE);
			product_type_list.setVisibility(View.GONE);
			yield_list.setVisibility(View.GONE);
			
			break;

		default:
			recent_list.setVisibility(View.GONE);
			product_type_list.setVisibility(View.GONE);
			yield_list.setVisibility(View.GONE);
			Investment_field_list.setVisibility(View.GONE);
			break;
		}
	}  
	}
