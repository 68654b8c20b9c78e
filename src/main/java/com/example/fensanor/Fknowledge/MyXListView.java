/*
 * Subclasses XListView without adding behaviour; the three constructors pass straight through, so
 * the view can also be inflated from layout XML.
 */
package com.example.fensanor.Fknowledge;

import android.content.Context;
import android.util.AttributeSet;

import me.maxwin.view.XListView;

/**
 * 信托资讯列表（Fragment_0）：即 XListView。
 */
public class MyXListView extends XListView {

	public MyXListView(Context context) {
		super(context);
	}

	public MyXListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyXListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
