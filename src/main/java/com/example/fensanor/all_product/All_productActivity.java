/*
 * Shows products in one fragment container and lets the user switch the container between five
 * category fragments through a drop-down list under a tab. onCreate first calls find to build all
 * five fragments and look up the views, then adds the "all" fragment and binds the category names
 * to the hidden list. Tapping the tab shows or hides the list and swaps the up and down arrows,
 * with count tracking whether it is open. Picking a row hides the list and, unless that category
 * is already the title, removes the other four fragments and adds the chosen one in a single
 * back-stacked transaction.
 */
package com.example.fensanor.all_product;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.example.aifang.all_product.*;
import com.example.cishi.R;

@SuppressLint("ResourceAsColor")
public class All_productActivity extends Activity implements
		OnClickListener {
	private TabWidget All_productTAB;
	private ListView All_productList;
	/**
	 * Positions 0 to 4 of this array select the branches in onItemClick, and each entry becomes
	 * the title text that later picks are compared with.
	 */
	private final String[] All_product_strs = { "全部", "房地产类", "基础设施类",
			"工商企业", "阳光私募" };
	/**
	 * 0 means the drop-down is closed and 1 means it is open; onClick switches on it, and every
	 * path that hides the list sets it back to 0.
	 */
	private int count = 0;
	private TextView All_productTV;
	private FragmentManager fm;
	private FragmentTransaction ft;
	private All_productFragment all_productFragment;// 全部项目fragment
	private Real_estateFragment real_estateFragment;
	private ICenterprisesFragment iCenterprisesFragment;
	private infrastructureFragment infrastructureFragment;
	private ImageView All_product_upIm;
	private ImageView All_product_downIm;
	private Sunshine_privateFragment sunshine_privateFragment;

	@SuppressLint("CommitTransaction")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.all_product);
		// Must run before the transaction below, because all_productFragment is only created
		// inside find.
		find();
		// 初始化Fragment管理器
		fm = getFragmentManager();
	
	   
		// 获取Fragmnet的事务管理器
		ft = getFragmentManager().beginTransaction();
		// 将全部项目添上去
		ft.add(R.id.All_productsfmt, all_productFragment);
		
		// The first add is also recorded on the back stack, the same as every later category swap.
		ft.addToBackStack(null);
		ft.commit();
	
		// The tab is the view registered here with this activity as its click listener, which
		// leads to the open/close toggle in onClick.
		All_productTAB.setOnClickListener(this);
		// 为All_productList添加适配器
		All_productList.setAdapter(new ArrayAdapter<>(
				All_productActivity.this, R.layout.all_product_item,
				R.id.all_itemtv, All_product_strs));
		// Raises the list within its parent so that, when it is made visible, it draws over
		// sibling views.
		All_productList.bringToFront();
		// 将All_productList设为不可见
		All_productList.setVisibility(View.GONE);
		All_productList.setDividerHeight(0);
	
		
		// On finger lift anywhere in the list, this closes the drop-down and resets the arrows and
		// count. Returning false lets the ListView still handle the same event, so onItemClick can
		// also fire for the tapped row.
		All_productList.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch(event.getAction()){
				case MotionEvent.ACTION_UP:
					Recyclingdrop_down();
					All_product_upIm.setVisibility(View.GONE);
					All_product_downIm.setVisibility(View.VISIBLE);
					count = 0;
				break;
				}
				return false;
			}
		});
		// set all_productlist item点击监听事件
		All_productList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				All_productList.setVisibility(View.GONE);
				All_product_upIm.setVisibility(View.GONE);
				All_product_downIm.setVisibility(View.VISIBLE);
				// Read before any setText below, so it holds the title of the category currently
				// shown.
				CharSequence SChoose=  All_productTV.getText();
				parent.getChildAt(position).setDrawingCacheBackgroundColor(getResources().getColor(R.color.white));
				count = 0;
				if (position == 0) {
					// The swap is skipped when the title is either of these two strings; any other
					// title removes the four category fragments and adds the all fragment back.
					if(!("全部").equals(SChoose)&&!("信托理财大全").equals(SChoose)){
					All_productTV.setText(All_product_strs[position]);
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					ft.remove(iCenterprisesFragment);
					ft.remove(infrastructureFragment);
					ft.remove(real_estateFragment);
					ft.remove(sunshine_privateFragment);
					ft.add(R.id.All_productsfmt, all_productFragment);
					ft.addToBackStack(null);
					ft.commit();
				}}else if (position == 1) {
					// Each category branch works the same way: it compares with the current title,
					// sets the new title, removes the other four fragments and adds this one. For
					// example, picking position 1 while the title is "全部" removes
					// all_productFragment and three others, then adds real_estateFragment.
					if(!("房地产类").equals(SChoose)){
						All_productTV.setText(All_product_strs[position]);
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					ft.remove(all_productFragment);
					ft.remove(iCenterprisesFragment);
					ft.remove(infrastructureFragment);
					ft.remove(sunshine_privateFragment);
					ft.add(R.id.All_productsfmt, real_estateFragment);
					ft.addToBackStack(null);
					ft.commit();
				}} else if (position == 2) {
					if(!("基础设施类").equals(SChoose)){
						All_productTV.setText(All_product_strs[position]);
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					ft.remove(all_productFragment);
					ft.remove(iCenterprisesFragment);
					ft.remove(real_estateFragment);
					ft.remove(sunshine_privateFragment);
					ft.add(R.id.All_productsfmt,
							infrastructureFragment);
					ft.addToBackStack(null);
					ft.commit();
				}} else if (position == 3) {
					if(!("工商企业").equals(SChoose)){
						All_productTV.setText(All_product_strs[position]);
					FragmentTransaction ft = getFragmentManager()
							.beginTransaction();
					ft.remove(all_productFragment);
					ft.remove(infrastructureFragment);
					ft.remove(real_estateFragment);
					ft.remove(sunshine_privateFragment);
					ft.add(R.id.All_productsfmt, iCenterprisesFragment);
					ft.addToBackStack(null);
					ft.commit();
				}}else if(position == 4){
					if(!("阳光私募").equals(SChoose)){
						All_productTV.setText(All_product_strs[position]);
						FragmentTransaction ft = getFragmentManager()
								.beginTransaction();
						ft.remove(all_productFragment);
						ft.remove(iCenterprisesFragment);
						ft.remove(infrastructureFragment);
						ft.remove(real_estateFragment);
						ft.add(R.id.All_productsfmt, sunshine_privateFragment);
						ft.addToBackStack(null);
						ft.commit();
				}
				
				
				}
				

				
				
				
			}
		});
	}
	
    /**
     * Passes every touch straight to the default dispatch without changing it.
     */
    @Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		   return super.dispatchTouchEvent(ev);
		}


	/**
	 * Builds new fragment instances on each call; the fragment transactions in this class use
	 * exactly these instances.
	 */
	public void find() {
		// 初始化碎片
		all_productFragment = new All_productFragment();
		iCenterprisesFragment = new ICenterprisesFragment();
		infrastructureFragment = new infrastructureFragment();
		real_estateFragment = new Real_estateFragment();
		sunshine_privateFragment=new Sunshine_privateFragment();
		All_productTAB = (TabWidget) findViewById(R.id.all_productTAB);
		All_productList = (ListView) findViewById(R.id.all_productList);
		All_productTV = (TextView) findViewById(R.id.all_productTV);
		All_product_upIm = (ImageView) findViewById(R.id.all_product_upIm);
		All_product_downIm = (ImageView) findViewById(R.id.all_product_downIm);
	}

	/**
	 * Looks the list up by id again instead of using the field; it is the same view as
	 * All_productList.
	 */
	public void Recyclingdrop_down() {
		ListView all_productList = (ListView) this
				.findViewById(R.id.all_productList);
		all_productList.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Closes the drop-down whenever the activity comes to the foreground, including right
		// after onCreate, so count and the arrows start from the closed state.
		All_productList.setVisibility(View.GONE);
		All_product_upIm.setVisibility(View.GONE);
		All_product_downIm.setVisibility(View.VISIBLE);
		count = 0;
	}

	
	@Override
	public void onClick(View V) {
		switch (V.getId()) {
		case R.id.all_productTAB:
		
			// Example: the first tap with count 0 shows the list and the up arrow and sets count
			// to 1; the next tap hides them and sets count back to 0.
			if (count == 0) {
				All_productList.setVisibility(View.VISIBLE);
				All_product_upIm.setVisibility(View.VISIBLE);
				All_product_downIm.setVisibility(View.GONE);
				count = 1;

			} else {
				All_productList.setVisibility(View.GONE);
				All_product_upIm.setVisibility(View.GONE);
				All_product_downIm.setVisibility(View.VISIBLE);
				count = 0;
			}
			break;
		// Any other view routed here closes the drop-down.
		default:
			All_productList.setVisibility(View.GONE);
			All_product_upIm.setVisibility(View.GONE);
			All_product_downIm.setVisibility(View.VISIBLE);
			count = 0;
			break;
		}

	}

    /**
     * Reports every key as unhandled and does not call super.onKeyDown.
     */
    @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
		   // 不处理任何按键事件
			return false;
			
		        
			}
}
