/*
 * Stand-in for the outside library me.maxwin.view.XListView (a pull-to-refresh, load-more
 * ListView), written for this app from the way the app calls it.
 */
package me.maxwin.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with a pull-to-refresh header, always header row 0 (so callers read their data at
 * position - 1, or - 2 when they add a header of their own), and a "加载更多" footer. Dragging
 * down at the top past a threshold and letting go calls onRefresh; tapping the footer, or
 * scrolling to the end of the list, calls onLoadMore while loading is enabled and more pages
 * remain.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	private static final float DRAG_RATE = 1.8f; // the header grows slower than the finger
	private static final int REFRESH_DP = 60; // pull this far to refresh

	private IXListViewListener listener;
	private OnScrollListener userScrollListener;
	private TextView headerText;
	private TextView footerText;
	private int refreshHeight;
	private float lastY = -1;
	private boolean refreshing;
	private boolean loading;
	private boolean pullLoadEnable;
	private boolean hasMore = true;

	public XListView(Context context) {
		super(context);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		float density = context.getResources().getDisplayMetrics().density;
		refreshHeight = (int) (REFRESH_DP * density + 0.5f);
		int pad = (int) (12 * density + 0.5f);

		// Header: a text whose height follows the pull; 0 when idle.
		LinearLayout header = new LinearLayout(context);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setTextColor(Color.GRAY);
		headerText.setText("下拉刷新");
		header.addView(headerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header, null, false);

		// Footer: hidden until setPullLoadEnable(true, ...).
		LinearLayout footer = new LinearLayout(context);
		footerText = new TextView(context);
		footerText.setGravity(Gravity.CENTER);
		footerText.setTextColor(Color.GRAY);
		footerText.setPadding(pad, pad, pad, pad);
		footerText.setVisibility(View.GONE);
		footerText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		footer.addView(footerText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
		addFooterView(footer, null, false);

		super.setOnScrollListener(this);
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	/**
	 * enable shows the load-more footer; more = false (a page came back empty) stops asking for
	 * more until a pull-to-refresh or a new adapter starts over.
	 */
	public void setPullLoadEnable(boolean enable, boolean more) {
		pullLoadEnable = enable;
		hasMore = more;
		footerText.setVisibility(enable ? View.VISIBLE : View.GONE);
		updateFooter();
	}

	/** A new adapter is a new list (a new search, tab or sort, page 1): it may load more again. */
	@Override
	public void setAdapter(ListAdapter adapter) {
		hasMore = true;
		super.setAdapter(adapter);
		updateFooter();
	}

	public void stopRefresh() {
		refreshing = false;
		setHeaderHeight(0);
		headerText.setText("下拉刷新");
	}

	public void stopLoadMore() {
		loading = false;
		updateFooter();
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		userScrollListener = l; // this list keeps listening itself and passes the calls on
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getRawY() - lastY;
			lastY = ev.getRawY();
			int shown = headerText.getLayoutParams().height;
			if (!refreshing && getFirstVisiblePosition() == 0 && (shown > 0 || dy > 0)) {
				setHeaderHeight((int) (shown + dy / DRAG_RATE));
				headerText.setText(headerText.getLayoutParams().height >= refreshHeight ? "松开刷新" : "下拉刷新");
				setSelection(0);
			}
			break;
		default: // up or cancel
			lastY = -1;
			if (!refreshing && getFirstVisiblePosition() == 0) {
				if (headerText.getLayoutParams().height >= refreshHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
					startRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		return super.onTouchEvent(ev);
	}

	private void startRefresh() {
		refreshing = true;
		hasMore = true; // a refresh starts again from the first page
		updateFooter();
		setHeaderHeight(refreshHeight);
		headerText.setText("正在刷新...");
		if (listener != null) {
			listener.onRefresh();
		}
	}

	private void startLoadMore() {
		if (!pullLoadEnable || !hasMore || loading || listener == null) {
			return;
		}
		loading = true;
		updateFooter();
		listener.onLoadMore();
	}

	private void setHeaderHeight(int height) {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) headerText.getLayoutParams();
		lp.height = Math.max(0, height);
		headerText.setLayoutParams(lp);
	}

	private void updateFooter() {
		footerText.setText(loading ? "正在加载..." : hasMore ? "加载更多" : "没有更多了");
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Once a scroll settles with the footer in sight, load the next page.
		if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
				&& getCount() > getHeaderViewsCount() + getFooterViewsCount()
				&& getLastVisiblePosition() >= getCount() - 1) {
			startLoadMore();
		}
		if (userScrollListener != null) {
			userScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (userScrollListener != null) {
			userScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}
}
