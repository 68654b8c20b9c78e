/*
 * Stand-in for the outside library com.finddreams.bannerview.ViewFlow (an endless, auto-flowing
 * banner), written for this app from the way the app calls it.
 */
package com.finddreams.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * Shows the adapter's view for the current position. The timer moves to the next position every
 * time span; a horizontal swipe moves to the next or previous one. The indicator is told the
 * position modulo the side buffer (the number of real images behind an endless adapter).
 */
public class ViewFlow extends FrameLayout {

	private Adapter adapter;
	private int currentPosition;
	private int sideBuffer = 1;
	private CircleFlowIndicator indicator;
	private long timeSpan = 3000;
	private boolean autoFlow;
	private View currentView;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final int touchSlop;
	private float downX, downY;
	private boolean dragging;

	private final Runnable flowRunnable = new Runnable() {
		@Override
		public void run() {
			if (adapter != null && adapter.getCount() > 1) {
				show(currentPosition + 1, 1);
			}
			handler.postDelayed(this, timeSpan);
		}
	};

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setAdapter(Adapter adapter) {
		this.adapter = adapter;
		currentView = null;
		removeAllViews();
		show(0, 0);
	}

	public void setmSideBuffer(int sideBuffer) {
		this.sideBuffer = sideBuffer;
		if (indicator != null) {
			indicator.setCount(Math.max(0, sideBuffer));
		}
		updateIndicator();
	}

	public void setFlowIndicator(CircleFlowIndicator indicator) {
		this.indicator = indicator;
		indicator.setCount(Math.max(0, sideBuffer));
		updateIndicator();
	}

	public void setTimeSpan(int timeSpan) {
		this.timeSpan = timeSpan;
	}

	public void setSelection(int position) {
		show(position, 0);
	}

	public void startAutoFlowTimer() {
		autoFlow = true;
		restartTimer();
	}

	// Shows position (wrapped into the adapter's range); direction 1 slides in from the right,
	// -1 from the left, 0 without animation.
	private void show(int position, int direction) {
		int count = adapter == null ? 0 : adapter.getCount();
		if (count <= 0) {
			removeAllViews();
			currentView = null;
			currentPosition = 0;
			return;
		}
		currentPosition = (int) (((long) position % count + count) % count);
		View view = adapter.getView(currentPosition, currentView, this);
		if (view != currentView) {
			removeAllViews();
			addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			currentView = view;
		}
		if (direction != 0) {
			TranslateAnimation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, direction, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
			slide.setDuration(300);
			view.startAnimation(slide);
		}
		updateIndicator();
	}

	private void updateIndicator() {
		if (indicator != null && sideBuffer > 0) {
			indicator.setCurrent(currentPosition % sideBuffer);
		}
	}

	private void restartTimer() {
		handler.removeCallbacks(flowRunnable);
		if (autoFlow) {
			handler.postDelayed(flowRunnable, timeSpan);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			handler.removeCallbacks(flowRunnable); // hold still while touched
			break;
		case MotionEvent.ACTION_MOVE:
			return startDragIfHorizontal(ev);
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			restartTimer();
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			dragging = false;
			handler.removeCallbacks(flowRunnable);
			return true;
		case MotionEvent.ACTION_MOVE:
			startDragIfHorizontal(ev);
			return true;
		case MotionEvent.ACTION_UP:
			float dx = ev.getX() - downX;
			if (dragging && Math.abs(dx) > Math.max(touchSlop, getWidth() / 8)) {
				show(dx < 0 ? currentPosition + 1 : currentPosition - 1, dx < 0 ? 1 : -1);
			}
			dragging = false;
			restartTimer();
			return true;
		case MotionEvent.ACTION_CANCEL:
			dragging = false;
			restartTimer();
			return true;
		}
		return super.onTouchEvent(ev);
	}

	// A mostly horizontal move past the touch slop becomes a swipe of the banner, which the
	// parents (a list, a scroll view) must then leave alone.
	private boolean startDragIfHorizontal(MotionEvent ev) {
		float dx = Math.abs(ev.getX() - downX);
		float dy = Math.abs(ev.getY() - downY);
		if (!dragging && dx > touchSlop && dx > dy) {
			dragging = true;
			ViewParent parent = getParent();
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
		}
		return dragging;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		restartTimer();
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(flowRunnable);
		super.onDetachedFromWindow();
	}
}
