/*
 * Builds the app's main screen as a TabActivity whose tabs each host a whole activity, added in a
 * fixed order so that indexes 0, 1 and 2 are the home, all-products and knowledge screens. A
 * bottom RadioGroup switches between those first three tabs by index. A separate "more" button
 * shows a four-item list dialog that starts another screen with a slide-in animation instead of
 * changing tabs. After setup, every tab indicator is resized and recolored, and the Back key sends
 * the task to the background rather than closing the screen.
 */
package com.example.cishi;

import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.fensanor.Homepage.HomepageActivity;
import com.example.fensanor.Fknowledge.FknowledegeActivity;
import com.example.fensanor.all_product.All_productActivity;
import com.example.fensanor.collection.collectionActivity;
import com.example.fensanor.contrast.ContrastActivity;
import com.example.fensanor.setup.Set_upActivirty;
import com.example.fensanor.setup.SysApplication;

/**
 * 主要功能界面，按tag区分功能
 * 
 * **/
public class DoubleTabHost extends TabActivity {
	/**
	 * Obtained once in onCreate; the radio listener and the indicator styling loop both act on
	 * this same host.
	 */
	TabHost mTabHost;
	private RadioGroup main_radio;
	private RadioButton Weal_manage_productsRbt, Inf_knowledgeRbt,
			My_collectionRbt;
	private Button moreRbt;
	/**
	 * Reassigned by each dialog choice just before it is started; its value when the tabs are
	 * built is also used as the content of tab TEST3.
	 */
	Intent mIntent;
	TabHost.TabSpec  mMoreTabSpec;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mian);

		mTabHost = getTabHost();// 使用TabActivity时执行此句，主要获得一个TabHost对象
		TabWidget tabWidget = mTabHost.getTabWidget();
		
		
		
		// Tab indexes follow the order of these addTab calls, and the setCurrentTab calls below
		// depend on that order.
		mTabHost
				.addTab(mTabHost.newTabSpec("TEST")
						.setIndicator("0")
						.setContent(new Intent(this, HomepageActivity.class)));
		mTabHost
				.addTab(mTabHost.newTabSpec("TEST1")
						.setIndicator("1")
						.setContent(
								new Intent(this, All_productActivity.class)));
		mTabHost.addTab(mTabHost.newTabSpec("TEST2").setIndicator("2")
				.setContent(new Intent(this, FknowledegeActivity.class)));
		mTabHost
				.addTab(mTabHost.newTabSpec("TEST3").setIndicator("3")
						.setContent(mIntent));
		mMoreTabSpec = mTabHost.newTabSpec("TEST3").setIndicator("更多");
		SysApplication.getAppManager().addActivity(this);
		mTabHost.setCurrentTab(0);
		main_radio = (RadioGroup) findViewById(R.id.main_radio);
		Weal_manage_productsRbt = (RadioButton) findViewById(R.id.Weal_manage_productsRbt);
		Inf_knowledgeRbt = (RadioButton) findViewById(R.id.Inf_knowledgeRbt);
		My_collectionRbt = (RadioButton) findViewById(R.id.My_collectionRbt);
		moreRbt = (Button) findViewById(R.id.moreRbt);
		// Maps the checked button to a tab: Weal_manage_productsRbt to 0, Inf_knowledgeRbt to 1,
		// My_collectionRbt to 2; any other id leaves the current tab as it is.
		main_radio
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int id) {
						if (id == Weal_manage_productsRbt.getId()) {
							mTabHost.setCurrentTab(0);
						} else if (id == Inf_knowledgeRbt.getId()) {
							mTabHost.setCurrentTab(1);
						} else if (id == My_collectionRbt.getId()) {
							mTabHost.setCurrentTab(2);
						}
					}
				});
		// Item positions in the dialog map to screens: 0 collection, 1 screening, 2 contrast, 3
		// settings; each is started as a new activity over the tabs.
		moreRbt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 动态生成AlertDialog
				AlertDialog.Builder builder = new AlertDialog.Builder(
						DoubleTabHost.this);
				// 设置显示项，并设置监听器
				builder.setItems(new String[] { "我的收藏", "产品筛选", "产品对比", "设置" },
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								// arg1 is the position of the tapped entry in the string array
								// passed to setItems.
								if (arg1 == 0) {
									mIntent = new Intent(DoubleTabHost.this,
											collectionActivity.class);
									startActivity(mIntent);
									// 设置切换动画
									overridePendingTransition(R.anim.in_from_right,
											R.anim.out_to_left);
								} else if (arg1 == 1) {
									mIntent = new Intent(DoubleTabHost.this,
											ScreeningActivity.class);
									startActivity(mIntent);
									// 设置切换动画
									overridePendingTransition(R.anim.in_from_right,
											R.anim.out_to_left);
								} else if (arg1 == 2) {
									mIntent = new Intent(DoubleTabHost.this,
											ContrastActivity.class);
									startActivity(mIntent);
									// 设置切换动画
									overridePendingTransition(R.anim.in_from_right,
											R.anim.out_to_left);
								} else if (arg1 == 3) {
									mIntent = new Intent(DoubleTabHost.this,
											Set_upActivirty.class);
									startActivity(mIntent);
									// 设置切换动画
									overridePendingTransition(R.anim.in_from_right,
											R.anim.out_to_left);
								}
							}
						});
				// 创建并显示AlertDialog
				builder.show();
			}
		});
		// 以下是设置选项卡的高度以及选项卡里面文字的大小和颜色
		int height = 110;// 设置高度的值
		// For each indicator this sets the height to 110 pixels through its layout params, the
		// title text size to 14 and the color to holo_red_dark.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {
			tabWidget.getChildAt(i).getLayoutParams().height = height;
			TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(
					android.R.id.title);
			tv.setTextSize(14);
			 // Replacing child 3's click listener with an empty one means tapping the fourth
			 // indicator does not switch tabs; the same listener is set again on every pass of the
			 // loop.
			 tabWidget.getChildAt(3).setOnClickListener(new
			 OnClickListener() {
			 @Override
			 public void onClick(View arg0) {
			 }
			 });
			tv.setTextColor(this.getResources().getColorStateList(
					android.R.color.holo_red_dark));

		}
	}

	/**
	 * Back moves the task behind other apps instead of finishing, so this screen and its tab
	 * activities stay alive; other keys go to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack(false);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onDestroy() {
		finish();
		super.onDestroy();
	}

}
