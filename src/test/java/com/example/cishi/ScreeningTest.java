/*
 * Tests product screening. ScreeningActivity turns the choices of four radio groups into four
 * string extras on the intent that starts SearchitemActivity, which lists the matching products
 * from the server ten per page. The helpers read result rows through the wrapped adapter of the
 * list's HeaderViewListAdapter, where each item is a productId and view position 0 is the pull
 * header. Further tests cycle the sort headers and page and refresh the results. Others cover an
 * empty page, a failing server, no network, opening detail screens by investment field, and the
 * filter bar of MoreActivity's tab screen.
 */
package com.example.cishi;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.aifang.searching.SearchitemActivity;
import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.fensanor.more.MoreActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: product screening, its results table, and the filter bar in MoreActivity. */
@RunWith(RobolectricTestRunner.class)
public class ScreeningTest {

	@Before
	public void setUp() throws Exception {
		AppHost.server();
	}

	private static ScreeningActivity screening() {
		return Robolectric.buildActivity(ScreeningActivity.class).setup().get();
	}

	/**
	 * Clicks the group's index-th child in layout order, which checks that button.
	 */
	private static void pick(ScreeningActivity a, int group, int index) {
		((RadioGroup) a.findViewById(group)).getChildAt(index).performClick();
	}

	/** Taps 筛选 and returns the intent it started. */
	private static Intent search(ScreeningActivity a) {
		a.findViewById(R.id.screeningBtn).performClick();
		// The started intent is returned so a test can build SearchitemActivity from it.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(SearchitemActivity.class.getName(), i.getComponent().getClassName());
		return i;
	}

	/** investmentField, productState, productCategory, incomeFlag as sent. */
	private static List<String> values(Intent i) {
		return Arrays.asList(i.getStringExtra("investmentField"), i.getStringExtra("productState"),
				i.getStringExtra("productCategory"), i.getStringExtra("incomeFlag"));
	}

	private static SearchitemActivity results(Intent intent) {
		SearchitemActivity s = Robolectric.buildActivity(SearchitemActivity.class, intent).setup().get();
		// The list becoming visible marks the first page as shown.
		assertTrue(AppHost.waitFor(() -> list(s).getVisibility() == View.VISIBLE));
		return s;
	}

	private static ListView list(SearchitemActivity s) {
		return s.findViewById(R.id.afenterpriseslv);
	}

	/** The productIds of the rows shown (the pull header is row 0). */
	private static List<String> ids(SearchitemActivity s) {
		List<String> ids = new ArrayList<>();
		// The wrapped adapter leaves out the header views, and its getItem gives each row's
		// productId as a String.
		ListAdapter rows = ((HeaderViewListAdapter) list(s).getAdapter()).getWrappedAdapter();
		for (int i = 0; i < rows.getCount(); i++) ids.add((String) rows.getItem(i));
		return ids;
	}

	/** The text of one column of row n, as the row view shows it. */
	private static String cell(SearchitemActivity s, int n, int column) {
		ListView lv = list(s);
		// n + 1 skips the pull header at position 0.
		View row = lv.getAdapter().getView(n + 1, null, lv);
		return ((TextView) row.findViewById(column)).getText().toString();
	}

	/** Taps a column header and waits for the reloaded rows. */
	private static void tap(SearchitemActivity s, int header) {
		s.findViewById(header).performClick();
		assertTrue(AppHost.waitFor(() -> list(s).getVisibility() == View.VISIBLE));
	}

	private static boolean shown(SearchitemActivity s, int arrow) {
		return s.findViewById(arrow).getVisibility() == View.VISIBLE;
	}

	@Test
	public void choicesStartTheSearchAndOnlyMatchingProductsAreListed() {
		ScreeningActivity a = screening();
		pick(a, R.id.sales_conditionRG, 2); // 工商企业
		pick(a, R.id.product_typeRG, 3); // 在售
		pick(a, R.id.yieldRG, 2); // 大于9%
		pick(a, R.id.Investment_fieldRG, 4); // 工商企业
		Intent sent = search(a);
		// The chosen children 2, 3, 2 and 4 each map to "2", so all four extras are "2".
		assertEquals(Arrays.asList("2", "2", "2", "2"), values(sent));
		// Business products in sale earning above 9%: 9 (12.6) and 23 (11.7).
		SearchitemActivity s = results(sent);
		// Only products 9 and 23 match, listed in that order.
		assertEquals(Arrays.asList("9", "23"), ids(s));
		assertEquals("华盛·新能源汽车零部件信托", cell(s, 0, R.id.afpsroductname_textView1));
		assertEquals("12.6%", cell(s, 0, R.id.afips_earnings1));

		// The back layout finishes the screening screen.
		a.findViewById(R.id.scset_up_turnRly).performClick();
		assertTrue(a.isFinishing());
	}

	@Test
	public void eachButtonSendsTheValueItsBranchMapsTo() {
		ScreeningActivity a = screening();
		// Investment_fieldRG children 0 to 5 send "-1", "3", "0", "1", "2", "4", carried in the
		// fourth extra, incomeFlag.
		String[] fields = {"-1", "3", "0", "1", "2", "4"};
		for (int i = 0; i < fields.length; i++) {
			pick(a, R.id.Investment_fieldRG, i);
			assertEquals(fields[i], values(search(a)).get(3));
		}
		String[] states = {"-1", "0", "1", "2"};
		String[] categories = {"-1", "1", "2", "3"};
		// product_typeRG and yieldRG move together. Child 0 of each sends "-1"; the others send
		// "0" to "2" as productState and "1" to "3" as productCategory.
		for (int i = 0; i < 4; i++) {
			pick(a, R.id.product_typeRG, i);
			pick(a, R.id.yieldRG, i);
			List<String> sent = values(search(a));
			assertEquals(states[i], sent.get(1));
			assertEquals(categories[i], sent.get(2));
		}
		// sales_conditionRG child i sends i as a string, in investmentField, and has no "-1"
		// choice.
		for (int i = 0; i < 3; i++) {
			pick(a, R.id.sales_conditionRG, i);
			assertEquals(String.valueOf(i), values(search(a)).get(0));
		}
	}

	@Test
	public void eachLabelListsWhatItSays() {
		ScreeningActivity a = screening();
		pick(a, R.id.product_typeRG, 1); // 停售: established or later
		// The state at child 1 lists seven products.
		assertEquals(Arrays.asList("5", "7", "11", "16", "18", "21", "24"), ids(results(search(a))));
		pick(a, R.id.product_typeRG, 2); // 预售
		assertEquals(Arrays.asList("3", "10", "15", "20"), ids(results(search(a))));
		// Setting a group back to child 0 ("-1") drops its filter before the next label is set, so
		// each check tests one label alone.
		pick(a, R.id.product_typeRG, 0);
		pick(a, R.id.yieldRG, 3); // 大于12%
		assertEquals(Arrays.asList("9", "15"), ids(results(search(a))));
		pick(a, R.id.yieldRG, 0);
		pick(a, R.id.Investment_fieldRG, 5); // 资金池
		assertEquals(Arrays.asList("8", "16", "22"), ids(results(search(a))));
	}

	@Test
	public void noChoiceListsEveryProductPageByPage() {
		// With no choice every extra is "-1", and all 24 products arrive over pages of 10, 10 and
		// 4.
		Intent sent = search(screening());
		assertEquals(Arrays.asList("-1", "-1", "-1", "-1"), values(sent));
		SearchitemActivity s = results(sent);
		assertEquals(10, ids(s).size());
		s.onLoadMore();
		assertTrue(AppHost.waitFor(() -> ids(s).size() == 20));
		s.onLoadMore();
		assertTrue(AppHost.waitFor(() -> ids(s).size() == 24));
		// The fourth page is empty and must leave the 24 rows, in order 1 to 24, unchanged.
		s.onLoadMore(); // page 4 is empty: nothing added
		AppHost.settle(300);
		List<String> all = new ArrayList<>();
		for (int i = 1; i <= 24; i++) all.add(String.valueOf(i));
		assertEquals(all, ids(s));
		// Settling after the refresh makes sure no late page is appended to the new page one.
		s.onRefresh(); // page 1 again, in place of the rows shown
		assertTrue(AppHost.waitFor(() -> ids(s).size() == 10));
		AppHost.settle(200);
		assertEquals(all.subList(0, 10), ids(s));
	}

	@Test
	public void headersCycleTheirSortAndAnotherHeaderResets() {
		SearchitemActivity s = results(search(screening()));
		// The earnings header cycles through flags 1, -1 and 0. Each tap reloads from page one,
		// which is why the 20 rows loaded below become 10 again.
		tap(s, R.id.afips_earningslay); // flag 1: lowest income first, down arrow
		assertEquals(Arrays.asList("20", "8", "16", "5", "22", "14", "12", "13", "2", "17"), ids(s));
		assertTrue(shown(s, R.id.afips_earnings_downarrow));
		s.onLoadMore();
		assertTrue(AppHost.waitFor(() -> ids(s).size() == 20));
		tap(s, R.id.afips_earningslay); // flag -1: highest first from page 1, up arrow
		assertEquals(Arrays.asList("9", "15", "23", "18", "6", "21", "10", "3", "19", "24"), ids(s));
		assertTrue(shown(s, R.id.afips_earnings_uparrow) && !shown(s, R.id.afips_earnings_downarrow));
		tap(s, R.id.afips_earningslay); // flag 0: as listed, no arrow
		assertEquals("1", ids(s).get(0));
		assertTrue(!shown(s, R.id.afips_earnings_uparrow));

		// The deadline header starts at flag -2 and moves to 2 on the next tap.
		tap(s, R.id.afips_deadlinelay); // flag -2: longest term first
		assertEquals("36", cell(s, 0, R.id.afips_deadline1));
		tap(s, R.id.afips_deadlinelay); // flag 2: shortest first, one page, once
		AppHost.settle(300);
		assertEquals(10, ids(s).size());
		// The HashSet size checks that the ten ids are distinct, so the page was not appended
		// twice.
		assertEquals(10, new java.util.HashSet<>(ids(s)).size());
		assertEquals("6", cell(s, 0, R.id.afips_deadline1));

		// Tapping another header while the deadline sort is on resets every sort: the original
		// order with product 1 first, and no arrows.
		tap(s, R.id.afipsNet_worthlay); // another column while one is sorted: all reset
		assertEquals("1", ids(s).get(0));
		assertTrue(!shown(s, R.id.afips_deadline_uparrow) && !shown(s, R.id.afipsNet_worth_downarrow));

		// The first tap is not waited for. After the second, the list must hold the flag -1 order
		// (highest income first) exactly once.
		s.findViewById(R.id.afips_earningslay).performClick(); // two quick taps: the second sort, once
		tap(s, R.id.afips_earningslay);
		AppHost.settle(300);
		assertEquals(Arrays.asList("9", "15", "23", "18", "6", "21", "10", "3", "19", "24"), ids(s));
	}

	@Test
	public void anEmptyPageAFailedSortAndASortWithoutNetworkShowTheListAgain() {
		ScreeningActivity a = screening();
		pick(a, R.id.product_typeRG, 2); // 预售: 3, 10, 15, 20
		pick(a, R.id.Investment_fieldRG, 5); // 资金池: 8, 16, 22
		// 预售 together with 资金池 matches no product, and the empty list must still become visible
		// for results() to return.
		assertEquals(0, ids(results(search(a))).size()); // none is both: an empty page

		SearchitemActivity s = results(search(screening()));
		// After a header tap with a failing server, and again without network, the progress bar
		// must be hidden again.
		AppHost.failing(() -> tap(s, R.id.afips_earningslay));
		assertTrue(!shown(s, R.id.all_progressbar));
		AppHost.offline(() -> tap(s, R.id.afips_earningslay));
		assertTrue(!shown(s, R.id.all_progressbar));
	}

	@Test
	public void aBlankIssuerRatingShowsNoStars() {
		SearchitemActivity s = results(search(screening()));
		// Feeds one extra product with a blank externalEvaluate; org.json accepts the
		// single-quoted strings. It becomes the eleventh row, at view position 11 after the
		// header, and its rating bar must show no stars.
		s.parseJsonMulti("[{'productId':'99','name':'n','income':'8','timeLimit':'12','investmentField':'BUSINESS',"
				+ "'interestMethod':'0','financName':'','netAsset':'0','assetLiability':'0','scale':'',"
				+ "'mortgageRate':'0','externalEvaluate':''}]");
		assertTrue(AppHost.waitFor(() -> ids(s).size() == 11));
		ListView lv = list(s);
		assertEquals(0f, ((RatingBar) lv.getAdapter().getView(11, null, lv).findViewById(R.id.afipsissuer_power_rankings1)).getRating(), 0f);
	}

	@Test
	public void rowsOpenTheirDetailScreenByFieldAndBackCloses() {
		SearchitemActivity s = results(search(screening()));
		ListView lv = list(s);
		// Rows 1, 2, 3: products 1 INFRASTRUCTURE, 2 REAL_ESTATE, 3 BUSINESS.
		Class<?>[] screens = {infrastructure_Products_detailActivity.class, Real_estateProducts_detailActivity.class,
				OtherProducts_detailActivity.class};
		// Positions 1 to 3 are the first three products, because position 0 is the pull header.
		// Each product's field picks the detail class, and its id goes in the productId extra.
		for (int i = 1; i <= 3; i++) {
			lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
			Intent open = shadowOf(s).getNextStartedActivity();
			assertEquals(screens[i - 1].getName(), open.getComponent().getClassName());
			assertEquals(String.valueOf(i), open.getStringExtra("productId"));
		}
		s.findViewById(R.id.set_up_turnitemRly).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void filterBarHeaderOpensItsListAndAnItemLandsInTheHeader() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		// The tab's screen sits in its own window (a root namespace): its views are looked up there.
		titleActivity t = (titleActivity) more.getLocalActivityManager().getCurrentActivity();
		TextView yield = t.findViewById(R.id.yield_tv);
		ListView yieldList = t.findViewById(R.id.yield_lt);
		ListView recentList = t.findViewById(R.id.recent_lt);
		t.findViewById(R.id.recent_tv).performClick();
		assertEquals(View.VISIBLE, recentList.getVisibility());
		yield.performClick();
		assertEquals(View.VISIBLE, yieldList.getVisibility());
		assertEquals(View.GONE, recentList.getVisibility());
		// Item position 2 with a null view picks the third yield item, "大于9%", which becomes the
		// header text and closes the list.
		yieldList.performItemClick(null, 2, 2);
		assertEquals("大于9%", yield.getText().toString());
		assertEquals(View.GONE, yieldList.getVisibility());
		// Opening the investment field list and then tapping the title layout closes it again.
		t.findViewById(R.id.Investment_field_tv).performClick();
		t.findViewById(R.id.titlelayout).performClick();
		assertEquals(View.GONE, t.findViewById(R.id.Investment_field_lt).getVisibility());
	}
}
