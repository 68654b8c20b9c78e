/*
 * Shows a tab host with a single "筛选" tab that embeds titleActivity, then restyles each tab
 * indicator's height and title text.
 */
package com.example.fensanor.more;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.example.cishi.R;
import com.example.cishi.titleActivity;

public class MoreActivity extends TabActivity{
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		this.setContentView(R.layout.more);
		TabHost mTabHost = getTabHost();//选项卡容器
		TabWidget tabWidget = mTabHost.getTabWidget(); //相当于一个列表，用来显示每个选项的标题名称
		mTabHost.addTab(mTabHost.newTabSpec("SCREENING")
				.setIndicator("筛选")//tab的名字
				.setContent(new Intent(this, titleActivity.class)));//tab点击跳转的activity
		mTabHost.setCurrentTab(0);//默认显示第一个activity
		// Applied as the indicator's layout-params height, which is in pixels.
		int height=90;

		
		for (int i = 0; i < tabWidget.getChildCount(); i++)//循环控制选项卡样式
		{
			tabWidget.getChildAt(i).getLayoutParams().height = height;
		}
	    for(int i=0;i<tabWidget.getChildCount();i++)  
	    {
	           // Each indicator's title is found by the platform id android.R.id.title and cast to
	           // TextView; setTextSize(11) is in scaled pixels.
	           TextView tv=(TextView) tabWidget.getChildAt(i).findViewById(android.R.id.title);
	           tv.setTextSize(11);         
	           tv.setTextColor(this.getResources().getColorStateList(android.R.color.holo_red_dark));//选项卡字体颜色
	    }  
	    
	}
}
