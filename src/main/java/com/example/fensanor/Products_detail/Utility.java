/*
 * Sizes a ListView to the full height of its rows so that a list inside a scroll container shows
 * every row. Each row is built from the adapter and measured at the list's content width. The
 * measured heights are summed with the dividers and padding and written into the list's layout
 * height.
 */
package com.example.fensanor.Products_detail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView 嵌在 ScrollView 中时只显示一行，这里按内容算出整表高度，让列表完整显示。
 */
public class Utility {

	/**
	 * 列表高度 = 各行测得的高度之和 + 分割线 + 上下内边距。须在 setAdapter 之后调用。
	 */
	public static void setLvHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		// 行宽按列表的宽度测量（文字换行才算得准）；列表尚未布局时按屏幕宽度
		int width = listView.getWidth();
		if (width <= 0) {
			width = listView.getResources().getDisplayMetrics().widthPixels;
		}
		// Example: a list 1080 wide with 16 padding on each side measures its rows with AT_MOST
		// 1048, so text wraps as it would on screen.
		width = Math.max(0, width - listView.getPaddingLeft() - listView.getPaddingRight());
		int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

		int count = adapter.getCount();
		int totalHeight = 0;
		for (int i = 0; i < count; i++) {
			// A null convertView builds a fresh view for every row, so the cost grows with the row
			// count.
			View listItem = adapter.getView(i, null, listView);
			if (listItem.getLayoutParams() == null) {
				listItem.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			listItem.measure(widthSpec, heightSpec);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers fall only between rows: three rows of 100 with 2-pixel dividers and 8 padding
		// top and bottom give 300 + 4 + 16 = 320.
		int height = totalHeight + listView.getDividerHeight() * Math.max(0, count - 1)
				+ listView.getPaddingTop() + listView.getPaddingBottom();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
		} else {
			params.height = height;
		}
		listView.setLayoutParams(params);
	}
}
