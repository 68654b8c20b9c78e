package com.example.cishi;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.fensanor.Products_detail.Products_detailActivity;
import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.fensanor.all_product.All_productActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import me.maxwin.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllProductTest {
	private static final String PAGE1 = "1 2 3 4 5 6 7 8 9 10";
	private All_productActivity a;

	@Before
	public void setUp() throws Exception {
		AppHost.server();
		a = Robolectric.buildActivity(All_productActivity.class).setup().get();
	}

	/** The productIds of the rows (row 0 is the pull header, the last one the footer). */
	private static String ids(ListView lv) {
		StringBuilder b = new StringBuilder();
		for (int i = 1; i < lv.getAdapter().getCount() - 1; i++) {
			b.append(i > 1 ? " " : "").append(lv.getAdapter().getItem(i));
		}
		return b.toString();
	}

	/** The table once its rows are shown (after a load, a sort or a category switch). */
	private ListView table(int id) {
		assertTrue(AppHost.waitFor(() -> a.findViewById(id) != null && a.findViewById(id).getVisibility() == View.VISIBLE));
		AppHost.settle(150);
		return a.findViewById(id);
	}

	private void choose(int position) {
		a.findViewById(R.id.all_productTAB).performClick();
		ListView menu = a.findViewById(R.id.all_productList);
		assertTrue(AppHost.waitFor(() -> menu.getChildCount() > position));
		menu.performItemClick(menu.getChildAt(position), position, position);
		AppHost.settle(30);
	}

	private String tap(int headerId, int listId) {
		a.findViewById(headerId).performClick();
		return ids(table(listId));
	}

	private static void loadMore(ListView lv) {
		View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		((ViewGroup) footer).getChildAt(0).performClick();
	}

	/** A finger put down at (x, y), moved by (dx, dy) in ten steps and lifted. */
	private static void drag(View v, float x, float y, float dx, float dy) {
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private Intent opened(Class<?> screen) {
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), i.getComponent().getClassName());
		return i;
	}

	private Intent openRow(ListView lv, int position, Class<?> screen) {
		lv.performItemClick(lv.getChildAt(position), position, position);
		return opened(screen);
	}

	@Test
	public void dropdownSwapsTheCategoryTables() {
		TextView label = a.findViewById(R.id.all_productTV);
		ListView menu = a.findViewById(R.id.all_productList);
		assertEquals(PAGE1, ids(table(R.id.afenterpriseslv)));
		a.findViewById(R.id.all_productTAB).performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.all_product_upIm).getVisibility());
		a.findViewById(R.id.all_productTAB).performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals(View.VISIBLE, a.findViewById(R.id.all_product_downIm).getVisibility());

		choose(1);
		assertEquals("房地产类", label.getText().toString());
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals("2 6 11 15 19 24", ids(table(R.id.real_estatelv)));
		assertNull(a.findViewById(R.id.afenterpriseslv));
		choose(2);
		assertEquals("1 4 7 10 13 17 21", ids(table(R.id.infrastructurelv)));
		choose(3);
		assertEquals("3 9 12 18 23", ids(table(R.id.icenterpriseslv)));
		choose(4);
		assertEquals("阳光私募", label.getText().toString());
		ListView sunshine = table(R.id.sunshine_privatelv);
		assertEquals(13, sunshine.getAdapter().getCount() - 2);
		assertEquals("1", ((TextView) sunshine.getChildAt(1).findViewById(R.id.spphorCall_Btn)).getText().toString());
		// A table shown again starts over from its page 1 instead of adding it to its old rows.
		choose(0);
		assertEquals(PAGE1, ids(table(R.id.afenterpriseslv)));
		choose(1);
		assertEquals("2 6 11 15 19 24", ids(table(R.id.real_estatelv)));
	}

	@Test
	public void allTableShowsPagesRefreshesAndSorts() {
		ListView lv = table(R.id.afenterpriseslv);
		assertEquals(PAGE1, ids(lv));
		View row = lv.getChildAt(1);
		assertEquals("恒信·盐城城投1号集合信托", ((TextView) row.findViewById(R.id.afpsroductname_textView1)).getText().toString());
		assertEquals("9.2%", ((TextView) row.findViewById(R.id.afips_earnings1)).getText().toString());
		assertEquals("按季付息", ((TextView) row.findViewById(R.id.afipsServicing_way1)).getText().toString());
		assertEquals("27.3", ((TextView) row.findViewById(R.id.afipsNet_worth1)).getText().toString());
		// Product 5 has no financier: its columns show the placeholder.
		assertEquals("--", ((TextView) lv.getChildAt(5).findViewById(R.id.afipsfinanciers_name1)).getText().toString());

		loadMore(lv);
		assertTrue(AppHost.waitFor(() -> lv.getAdapter().getCount() == 22));
		assertEquals(PAGE1 + " 11 12 13 14 15 16 17 18 19 20", ids(lv));
		// Pull-down refresh: page 1 replaces the rows.
		drag(lv, 50, 60, 0, 400);
		assertTrue(AppHost.waitFor(() -> lv.getAdapter().getCount() == 12));
		assertEquals(PAGE1, ids(lv));

		// Earnings: income up (down arrow), a second tap reverses, a third goes back.
		assertEquals("20 8 16 5 22 14 12 13 2 17", tap(R.id.afips_earningslay, R.id.afenterpriseslv));
		assertEquals(View.VISIBLE, a.findViewById(R.id.afips_earnings_downarrow).getVisibility());
		loadMore(lv);
		assertTrue(AppHost.waitFor(() -> lv.getAdapter().getCount() == 22));
		assertEquals("9 15 23 18 6 21 10 3 19 24", tap(R.id.afips_earningslay, R.id.afenterpriseslv));
		assertEquals(View.VISIBLE, a.findViewById(R.id.afips_earnings_uparrow).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.afips_earnings_downarrow).getVisibility());
		assertEquals(PAGE1, tap(R.id.afips_earningslay, R.id.afenterpriseslv));
		assertEquals(View.GONE, a.findViewById(R.id.afips_earnings_uparrow).getVisibility());
	}

	@Test
	public void swipeScrollsHeaderAndRowsTogether() {
		ListView lv = table(R.id.afenterpriseslv);
		View head = a.findViewById(R.id.afipsphorizontalScrollView);
		View left = a.findViewById(R.id.afipsitem1_left_arrowIV);
		View right = a.findViewById(R.id.afipsitem1_right_arrowIV);
		assertEquals(View.GONE, left.getVisibility());
		assertEquals(View.VISIBLE, right.getVisibility());
		float y = lv.getChildAt(3).getTop() + 10;
		drag(lv, 300, y, -100, 0);
		int x = head.getScrollX();
		assertTrue(x > 0);
		for (int i = 1; i < lv.getChildCount() - 1; i++) {
			assertEquals(x, lv.getChildAt(i).findViewById(R.id.afipsphorizontalScrollView1).getScrollX());
		}
		assertEquals(View.VISIBLE, left.getVisibility());
		drag(lv, 300, y, -600, 0);
		assertEquals(View.GONE, right.getVisibility());
		assertEquals(View.VISIBLE, left.getVisibility());
		// A tap on a row's scrolling part opens the product as well.
		drag(lv, 300, y, 0, 0);
		assertEquals("3", opened(OtherProducts_detailActivity.class).getStringExtra("productId"));
	}

	@Test
	public void rowTapOpensTheProductsDetailScreen() {
		ListView lv = table(R.id.afenterpriseslv);
		assertEquals("1", openRow(lv, 1, infrastructure_Products_detailActivity.class).getStringExtra("productId"));
		assertEquals("2", openRow(lv, 2, Real_estateProducts_detailActivity.class).getStringExtra("productId"));
		assertEquals("3", openRow(lv, 3, OtherProducts_detailActivity.class).getStringExtra("productId"));
		// After a re-sort the row's field still goes with its product (20, FINANCIAL_MARKET).
		tap(R.id.afips_earningslay, R.id.afenterpriseslv);
		assertEquals("20", openRow(lv, 1, OtherProducts_detailActivity.class).getStringExtra("productId"));

		choose(1);
		assertEquals("2", openRow(table(R.id.real_estatelv), 1, Real_estateProducts_detailActivity.class).getStringExtra("productId"));
		choose(2);
		assertEquals("1", openRow(table(R.id.infrastructurelv), 1, infrastructure_Products_detailActivity.class).getStringExtra("productId"));
		choose(3);
		assertEquals("3", openRow(table(R.id.icenterpriseslv), 1, OtherProducts_detailActivity.class).getStringExtra("productId"));
		choose(4);
		openRow(table(R.id.sunshine_privatelv), 1, Products_detailActivity.class);
	}

	@Test
	public void everySortStepReloadsOnce() {
		// The deadline's second tap asks once (not twice, which listed the page twice).
		table(R.id.afenterpriseslv);
		tap(R.id.afips_deadlinelay, R.id.afenterpriseslv);
		assertEquals(10, tap(R.id.afips_deadlinelay, R.id.afenterpriseslv).split(" ").length);

		choose(3);
		table(R.id.icenterpriseslv);
		// Issuer rating (lower externalEvaluate first), reversed on the second tap.
		assertEquals("18 12 3 23 9", tap(R.id.icpissuer_power_rankingslay, R.id.icenterpriseslv));
		assertEquals("9 3 23 12 18", tap(R.id.icpissuer_power_rankingslay, R.id.icenterpriseslv));
		assertEquals("3 9 12 18 23", tap(R.id.icpissuer_power_rankingslay, R.id.icenterpriseslv));
		// Financing scale: down, up, and back to the unsorted rows.
		assertEquals("18 23 3 9 12", tap(R.id.icpFinancing_scalelay, R.id.icenterpriseslv));
		assertEquals("12 9 3 23 18", tap(R.id.icpFinancing_scalelay, R.id.icenterpriseslv));
		assertEquals("3 9 12 18 23", tap(R.id.icpFinancing_scalelay, R.id.icenterpriseslv));
		// Servicing way has no server sort: it keeps the rows (not the asset liability sort).
		assertEquals("3 9 12 18 23", tap(R.id.icpServicing_waylay, R.id.icenterpriseslv));
		assertEquals("3 9 12 18 23", tap(R.id.icpServicing_waylay, R.id.icenterpriseslv));
		assertEquals("3 9 12 18 23", tap(R.id.icpServicing_waylay, R.id.icenterpriseslv));
		// After a load-more, net worth and flow ratio sort from page 1 again.
		ListView ic = a.findViewById(R.id.icenterpriseslv);
		loadMore(ic);
		AppHost.settle(200);
		assertEquals(5, tap(R.id.icpNet_worthlay, R.id.icenterpriseslv).split(" ").length);
		tap(R.id.icpNet_worthlay, R.id.icenterpriseslv);
		tap(R.id.icpNet_worthlay, R.id.icenterpriseslv);
		loadMore(ic);
		AppHost.settle(200);
		assertEquals(5, tap(R.id.Flow_thanlay, R.id.icenterpriseslv).split(" ").length);

		choose(2);
		ListView infra = table(R.id.infrastructurelv);
		// Mortgage rate: product 13 discloses none and stays last both ways.
		assertEquals("21 17 10 7 4 1 13", tap(R.id.inMortgage_rateslay, R.id.infrastructurelv));
		assertEquals("1 4 7 10 17 21 13", tap(R.id.inMortgage_rateslay, R.id.infrastructurelv));
		// The columns without a server sort only turn their arrows and keep the rows.
		a.findViewById(R.id.inServicing_waylay).performClick();
		AppHost.settle(100);
		assertEquals(View.VISIBLE, a.findViewById(R.id.inServicing_way_downarrow).getVisibility());
		assertEquals("1 4 7 10 17 21 13", ids(infra));
	}

	/** Starts the two loads posted to the shown table, the second once the first has posted its reply. */
	private void overlap() throws Exception {
		Object f = a.getFragmentManager().findFragmentById(R.id.All_productsfmt);
		Field h = f.getClass().getDeclaredField("datahandler");
		h.setAccessible(true);
		shadowOf(Looper.getMainLooper()).runOneTask();
		long end = System.currentTimeMillis() + 10000;
		while (!((Handler) h.get(f)).hasMessages(291) && System.currentTimeMillis() < end) {
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).runOneTask();
		Thread.sleep(300);
	}

	@Test
	public void overlappingLoadsEachListTheirOwnPage() throws Exception {
		// A refresh and a load-more under way together: page 1 replaces the rows, page 2 follows.
		ListView lv = table(R.id.afenterpriseslv);
		XListView.IXListViewListener f = (XListView.IXListViewListener) a.getFragmentManager().findFragmentById(R.id.All_productsfmt);
		f.onRefresh();
		f.onLoadMore();
		overlap();
		assertTrue(AppHost.waitFor(() -> lv.getAdapter().getCount() == 22));
		assertEquals(PAGE1 + " 11 12 13 14 15 16 17 18 19 20", ids(lv));

		// A load-more past the last page, then a refresh: the rows are listed once.
		choose(3);
		ListView ic = table(R.id.icenterpriseslv);
		f = (XListView.IXListViewListener) a.getFragmentManager().findFragmentById(R.id.All_productsfmt);
		f.onLoadMore();
		f.onRefresh();
		overlap();
		AppHost.settle(200);
		assertEquals("3 9 12 18 23", ids(ic));

		// Two quick taps on a header: the reversed rating is listed once.
		a.findViewById(R.id.icpissuer_power_rankingslay).performClick();
		assertEquals("9 3 23 12 18", tap(R.id.icpissuer_power_rankingslay, R.id.icenterpriseslv));
	}

	/** The load-more footer's text ("加载更多", or "没有更多了" once a page came back empty). */
	private static String footer(ListView lv) {
		View footer = lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		return ((TextView) ((ViewGroup) footer).getChildAt(0)).getText().toString();
	}

	@Test
	public void realEstateAndInfrastructureStopPagingAndRefreshInPlace() {
		choose(1);
		ListView estate = table(R.id.real_estatelv);
		// Page 2 is empty: load-more turns off and the rows stay.
		loadMore(estate);
		assertTrue(AppHost.waitFor(() -> "没有更多了".equals(footer(estate))));
		assertEquals("2 6 11 15 19 24", ids(estate));
		drag(estate, 50, 60, 0, 400);
		AppHost.settle(300);
		assertEquals("2 6 11 15 19 24", ids(estate));

		choose(2);
		ListView infra = table(R.id.infrastructurelv);
		loadMore(infra);
		assertTrue(AppHost.waitFor(() -> "没有更多了".equals(footer(infra))));
		drag(infra, 50, 60, 0, 400);
		AppHost.settle(300);
		assertEquals("1 4 7 10 13 17 21", ids(infra));
		// Debt ratio sorts by the debt rate (product 10 discloses none), the load factor by the
		// deficit rate (product 7 discloses none); a tap on another column first resets the sort.
		assertEquals("17 7 4 1 21 13 10", tap(R.id.Debt_ratioslay, R.id.infrastructurelv));
		assertEquals("1 4 7 10 13 17 21", tap(R.id.Load_factorlay, R.id.infrastructurelv));
		assertEquals("10 17 21 1 4 13 7", tap(R.id.Load_factorlay, R.id.infrastructurelv));
	}

	@Test
	public void sunshineRefreshDueAfterTheScreenClosesDoesNothing() throws Exception {
		ActivityController<All_productActivity> c = Robolectric.buildActivity(All_productActivity.class).setup();
		a = c.get();
		choose(4);
		drag(table(R.id.sunshine_privatelv), 50, 60, 0, 400);
		c.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}
}
