/*
 * A horizontal scroller that serves as a header that other scrollers follow. Each position change
 * is forwarded to every registered listener in registration order. The new offset is then checked
 * against the left and right edges for the border listener. An instance with no registered
 * listeners refuses touches, so the gesture stays with the enclosing list. Registering a listener
 * also replays the current offset after layout, so a listener added late starts aligned.
 */
package com.example.aifang.detailed_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 可联动的横向滚动条：表头滚动时通知所有登记的监听（每一行一个），使表头与各行保持同一位置；
 * 滚到最左、最右或中间时通知边界监听（用来显示左右箭头）。
 */
public class MyHScrollView extends HorizontalScrollView {

	/**
	 * 滚动位置变化的监听。
	 */
	public interface OnScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}

	/**
	 * 边界监听：最左 onLeft，最右 onRight，其余 onmiddle。
	 */
	public interface OnBorderListener {
		void onLeft();

		void onRight();

		void onmiddle();
	}

	private final List<OnScrollChangedListener> mListeners = new ArrayList<OnScrollChangedListener>();
	private OnBorderListener mBorderListener;

	public MyHScrollView(Context context) {
		super(context);
	}

	public MyHScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyHScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 登记一个滚动监听。新登记的监听（新建的一行）在布局完成后先收到一次当前位置，
	 * 这样表头已经滚动过时，后来新建的行也能对齐。
	 */
	public void AddOnScrollChangedListener(final OnScrollChangedListener listener) {
		if (listener == null) {
			return;
		}
		mListeners.add(listener);
		post(new Runnable() {
			@Override
			public void run() {
				int x = getScrollX();
				int y = getScrollY();
				// The replay is skipped at (0, 0), so a listener added before any scroll gets its
				// first call on the first real scroll; otherwise the current offset is passed as
				// both the new and the old values.
				if (x != 0 || y != 0) {
					listener.onScrollChanged(x, y, x, y);
				}
			}
		});
	}

	public void setOnBorderListener(OnBorderListener listener) {
		mBorderListener = listener;
	}

	/**
	 * 没有登记监听的实例（每一行）不自己接收触摸，交给列表：列表的触摸监听把它转给表头，表头再带动各行；
	 * 点在行上也就成了列表的条目点击。
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return !mListeners.isEmpty() && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return !mListeners.isEmpty() && super.onTouchEvent(ev);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		for (int i = 0; i < mListeners.size(); i++) {
			mListeners.get(i).onScrollChanged(l, t, oldl, oldt);
		}
		if (mBorderListener != null) {
			View child = getChildAt(0);
			// 最右处的滚动位置 = 内容宽度 - 自身可见宽度
			int maxScroll = child == null ? 0
					: Math.max(0, child.getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
			// Example: content 800 wide in a view 360 wide with 10 padding on each side gives 800
			// - 340 = 460. Content narrower than the view clamps to 0, and because l <= 0 is
			// tested first, offset 0 then reports onLeft, not onRight.
			if (l <= 0) {
				mBorderListener.onLeft();
			} else if (l >= maxScroll) {
				mBorderListener.onRight();
			} else {
				mBorderListener.onmiddle();
			}
		}
	}
}
