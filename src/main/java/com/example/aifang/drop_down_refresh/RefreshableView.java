/*
 * A LinearLayout that always stacks its children vertically: both constructors set the orientation
 * after super, so an orientation given in XML is overridden.
 */
package com.example.aifang.drop_down_refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 下拉刷新的容器（竖直排列的 LinearLayout）。
 */
public class RefreshableView extends LinearLayout {

	public RefreshableView(Context context) {
		super(context);
		setOrientation(VERTICAL);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}
}
