/*
 * Robolectric tests for the homepage tab, the search screen and the customer form, checked against
 * the product data that StubServer serves after AppHost.server() runs in setUp. Small helpers turn
 * XListView adapter positions into data-row indexes, because the list puts a pull header at
 * position 0 and a load-more footer at the end. The loadMore and tab helpers act on the list and
 * then poll AppHost.waitFor until the reply shows in it. The started helper takes the next started
 * intent and checks its target class. Network trouble is set up by wrapping steps in
 * AppHost.failing or AppHost.offline.
 */
package com.example.cishi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.fensanor.customer_information.customer_informationAvtivity;
import com.example.fensanor.searching.SearchActivity;
import com.example.stub.StubServer;
import com.fensanor.Homepage.HomepageActivity;

import java.util.Map;

import me.maxwin.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 3: the homepage tab, its search and its reservation form, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

	@Before
	public void setUp() throws Exception {
		// Runs before any activity is built. Unlike DoubleTabHostTest, no services are bound here.
		AppHost.server();
	}

	/**
	 * Builds a homepage and asserts that the list became visible with at least one data row, so no
	 * test starts on an empty list.
	 */
	private static HomepageActivity home() {
		HomepageActivity a = Robolectric.buildActivity(HomepageActivity.class).setup().get();
		XListView list = a.findViewById(R.id.homepageLV);
		assertTrue(AppHost.waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list) > 0));
		return a;
	}

	/** Data rows: the list without the pull header (row 0) and the load-more footer. */
	private static int rows(XListView list) {
		// For example, an adapter count of 12 gives 10 data rows. A list with no adapter yet
		// counts as 0.
		return list.getAdapter() == null ? 0 : list.getCount() - 2;
	}

	/** Data row i as the list shows it (the list's own child where laid out). */
	private static View row(XListView list, int i) {
		// Data row i is adapter position i + 1. With the first visible position at 3, data row 9
		// is child 7. When that position is not laid out, the row is built detached from the
		// adapter instead.
		View child = list.getChildAt(i + 1 - list.getFirstVisiblePosition());
		return child != null && i + 1 <= list.getLastVisiblePosition() ? child : list.getAdapter().getView(i + 1, null, list);
	}

	private static String text(XListView list, int i, int id) {
		return ((TextView) row(list, i).findViewById(id)).getText().toString();
	}

	private static TextView footer(XListView list) {
		// The footer is rebuilt from the adapter's last position. Its first child is the TextView
		// whose text and click handler the tests use.
		return (TextView) ((ViewGroup) list.getAdapter().getView(list.getCount() - 1, null, list)).getChildAt(0);
	}

	/** Taps "加载更多" and waits for the rows to grow, or for the footer to say there are no more. */
	private static void loadMore(XListView list) {
		// The count is taken before the click, so any growth counts. An empty page still passes
		// because the footer then reads 没有更多了.
		int before = rows(list);
		footer(list).performClick();
		assertTrue(AppHost.waitFor(() -> rows(list) > before || "没有更多了".equals(footer(list).getText().toString())));
	}

	private static void tab(Activity a, int id, XListView list, String secondRowIncome) {
		a.findViewById(id).performClick();
		// Every amount tab shows 10 rows on page one, so the expected income of data row 1 is what
		// tells the new tab's page apart from the old one.
		assertTrue(AppHost.waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list) > 1
				&& text(list, 1, R.id.hpearningsTV).equals(secondRowIncome)));
	}

	private static void pullToRefresh(XListView list) {
		// All four events share the down time t. The pointer is dragged from y 10 to y 400 over
		// 150 ms, starting near the top of the list.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 400, 0));
	}

	private static Intent started(Activity a, Class<?> screen) {
		// If the tap started nothing, next is null and the test fails here with a
		// NullPointerException.
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}

	@Test
	public void opensWithTheBannerThenPageOneWithLogosAndStars() {
		HomepageActivity a = home();
		XListView list = a.findViewById(R.id.homepageLV);
		assertEquals(10, rows(list));
		assertEquals("恒信·盐城城投1号集合信托", text(list, 0, R.id.hpcompanynameTV));
		assertEquals("9.2%", text(list, 0, R.id.hpearningsTV));
		assertEquals("24月", text(list, 0, R.id.hptime));
		assertTrue(text(list, 0, R.id.hpreviewTv).startsWith("融资方实力一般"));
		assertEquals("华盛·遵义交通建设信托", text(list, 9, R.id.hpcompanynameTV));
		// productRate 0.92 gives five stars, 0.55 (product 3) three, 0.31 (product 9) two
		assertEquals(5f, ((RatingBar) row(list, 0).findViewById(R.id.hpcommission_ratingbar)).getRating(), 0f);
		assertEquals(3f, ((RatingBar) row(list, 2).findViewById(R.id.hpcommission_ratingbar)).getRating(), 0f);
		assertEquals(2f, ((RatingBar) row(list, 8).findViewById(R.id.hpcommission_ratingbar)).getRating(), 0f);
		ImageView logo = row(list, 0).findViewById(R.id.hpIV);
		// The logo loads asynchronously, so the test waits until the drawable no longer comes from
		// the defaultlogo resource.
		assertTrue(AppHost.waitFor(() -> shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.defaultlogo));

		// The banner: one of the two recommended products, product 1 first; a tap opens it.
		ViewGroup banner = a.findViewById(R.id.viewflow);
		// The first child of the banner is the first recommended product's image.
		ImageView image = (ImageView) banner.getChildAt(0);
		assertTrue(AppHost.waitFor(() -> shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.default_advertising));
		image.performClick();
		assertEquals("1", started(a, infrastructure_Products_detailActivity.class).getStringExtra("productId"));
	}

	@Test
	public void amountTabsReloadPageOneAndLoadMoreAppendsUntilAnEmptyPage() {
		HomepageActivity a = home();
		XListView list = a.findViewById(R.id.homepageLV);
		// 100万: product 2's 100 tier (9.1%) instead of its headline 50 tier (8.6%)
		tab(a, R.id.onemilliontit, list, "9.1%");
		assertEquals(10, rows(list));
		loadMore(list);
		// Page two adds 10 rows to page one's 10. Page three adds 2, giving 22. The empty fourth
		// page leaves 22 and switches the footer text.
		assertEquals(20, rows(list));
		assertEquals("恒信·武汉光谷公寓项目信托", text(list, 10, R.id.hpcompanynameTV));
		assertEquals("华盛·聚富资金池信托", text(list, 19, R.id.hpcompanynameTV));
		loadMore(list);
		assertEquals(22, rows(list));
		loadMore(list);
		assertEquals(22, rows(list));
		assertEquals("没有更多了", footer(list).getText().toString());

		// Another tab starts over and can load more again; so does a pull-down refresh.
		tab(a, R.id.twomilliontit, list, "9.6%");
		loadMore(list);
		// The 200万 tab has 7 rows on its second page, 10 plus 7. The pull-down then goes back to
		// page one's 10 rows, led by 9.8%.
		assertEquals(17, rows(list));
		pullToRefresh(list);
		assertTrue(AppHost.waitFor(() -> rows(list) == 10));
		assertEquals("9.8%", text(list, 0, R.id.hpearningsTV));

		// The amount belongs to this screen: a new homepage starts on 热销 with its rows.
		XListView fresh = home().findViewById(R.id.homepageLV);
		// Data row 1 shows 8.6%, product 2's headline tier, so the new screen did not inherit the
		// 200万 choice.
		assertEquals("8.6%", text(fresh, 1, R.id.hpearningsTV));
	}

	@Test
	public void aFailedRefreshLeavesNoClearedRowsShown() {
		XListView list = home().findViewById(R.id.homepageLV);
		AppHost.failing(() -> {
			// Inside AppHost.failing the refresh is expected to end in the network-error toast.
			pullToRefresh(list);
			assertTrue(AppHost.waitFor(() -> "网络异常，请检查设备后再试".equals(ShadowToast.getTextOfLatestToast())));
		});
		assertEquals(0, rows(list)); // a tap on a stale row would read the cleared lists
	}

	@Test
	public void aTabLeftBeforeItsReplyAndALoadMoreThatFailedOrWasOfflineAddNothing() {
		HomepageActivity a = home();
		XListView list = a.findViewById(R.id.homepageLV);
		// 100万 left for 200万 before its reply: 200万's page 1, once.
		a.findViewById(R.id.onemilliontit).performClick();
		tab(a, R.id.twomilliontit, list, "9.6%");
		// Gives any late 100万 reply time to arrive. Ten rows afterwards means it neither replaced
		// nor extended 200万's page.
		AppHost.settle(300);
		assertEquals(10, rows(list));

		// A load-more that fails, or has no network, keeps its page: the next one lists page 2.
		AppHost.failing(() -> {
			footer(list).performClick();
			assertTrue(AppHost.waitFor(() -> "网络异常，请检查设备后再试".equals(ShadowToast.getTextOfLatestToast())));
		});
		// Offline is expected to produce no toast, so the step only settles for 100 ms.
		AppHost.offline(() -> {
			footer(list).performClick();
			AppHost.settle(100);
		});
		loadMore(list);
		// Seventeen rows means the next load-more fetched 200万's page two, so neither the failed
		// tap nor the offline tap advanced the page.
		assertEquals(17, rows(list));
	}

	@Test
	public void rowTapOpensTheDetailScreenItsInvestmentFieldNames() {
		HomepageActivity a = home();
		XListView list = a.findViewById(R.id.homepageLV);
		// Adapter position 1 with id 1 is data row 0, product 1. Products 1, 2 and 3 each open a
		// different detail screen.
		list.performItemClick(row(list, 0), 1, 1);
		assertEquals("1", started(a, infrastructure_Products_detailActivity.class).getStringExtra("productId"));
		list.performItemClick(row(list, 1), 2, 2);
		assertEquals("2", started(a, Real_estateProducts_detailActivity.class).getStringExtra("productId"));
		list.performItemClick(row(list, 2), 3, 3);
		assertEquals("3", started(a, OtherProducts_detailActivity.class).getStringExtra("productId"));
	}

	@Test
	public void reservationOffersACallAndTheOnlineForm() {
		HomepageActivity a = home();
		XListView list = a.findViewById(R.id.homepageLV);
		// Data row 1 is product 2, and the dialog is titled with its name.
		row(list, 1).findViewById(R.id.reservation_btn).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("安泰·苏州金鸡湖住宅开发信托", shadowOf(dialog).getTitle().toString());
		// Item 0 starts an ACTION_CALL intent with a tel: URI, and item 1 opens the form.
		shadowOf(dialog).clickOnItem(0);
		Intent call = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());

		row(list, 1).findViewById(R.id.reservation_btn).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		Intent form = started(a, customer_informationAvtivity.class);
		assertEquals("2", form.getStringExtra("productId"));
		assertEquals("安泰·苏州金鸡湖住宅开发信托", form.getStringExtra("productname"));
	}

	@Test
	public void formRefusesBadInputAndSendsAGoodOne() {
		// The form is built with the same two extras that the reservation dialog passes to it.
		Intent intent = new Intent().putExtra("productId", "2").putExtra("productname", "安泰·苏州金鸡湖住宅开发信托");
		Activity form = Robolectric.buildActivity(customer_informationAvtivity.class, intent).setup().get();
		assertEquals("安泰·苏州金鸡湖住宅开发信托", ((TextView) form.findViewById(R.id.customer_informationTv)).getText().toString());
		EditText name = form.findViewById(R.id.customernameEdittv);
		EditText phone = form.findViewById(R.id.phoneedittv);
		EditText email = form.findViewById(R.id.emailtv);
		View submit = form.findViewById(R.id.submit_btn);
		// Taken before any submit, so the comparison below can show that no refused input reached
		// the server.
		int before = StubServer.visitors().size();

		// Each refused submit names the first field that fails: empty name, then empty phone, then
		// a 10-digit phone, then an email with no dot after @.
		submit.performClick();
		assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
		name.setText("张三");
		submit.performClick();
		assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
		phone.setText("1380013800");
		email.setText("zhang@example.com");
		submit.performClick();
		assertEquals("您填写的手机号格式错误,请核对后再修改！", ShadowToast.getTextOfLatestToast());
		phone.setText("13800138000");
		email.setText("zhang@example");
		submit.performClick();
		assertEquals("您填写的Email格式错误,请核对后再修改！", ShadowToast.getTextOfLatestToast());
		// Waits 200 ms so that any request a refused submit might have sent would already have
		// been recorded.
		AppHost.settle(200);
		assertEquals(before, StubServer.visitors().size());

		email.setText("zhang@example.com");
		submit.performClick();
		assertTrue(AppHost.waitFor(() -> "已提交成功！".equals(ShadowToast.getTextOfLatestToast())));
		// The newest visitor record is the one this submit sent. Its five fields carry the form
		// and the extras.
		Map<String, String> rec = StubServer.visitors().get(StubServer.visitors().size() - 1);
		assertEquals("张三", rec.get("name"));
		assertEquals("13800138000", rec.get("phone"));
		assertEquals("zhang@example.com", rec.get("email"));
		assertEquals("2", rec.get("productId"));
		assertEquals("安泰·苏州金鸡湖住宅开发信托", rec.get("productName"));
	}

	private static SearchActivity search() {
		HomepageActivity home = home();
		home.findViewById(R.id.home_searchIv).performClick();
		// Robolectric only records started activities, so the search screen is built from the
		// intent that the homepage tap started.
		return Robolectric.buildActivity(SearchActivity.class, started(home, SearchActivity.class)).setup().get();
	}

	private static void find(SearchActivity s, String keyword) {
		EditText box = s.findViewById(R.id.searchEdittv);
		box.setText(keyword);
		shadowOf(s).setCurrentFocus(box); // what the OS reports for the focused box (Robolectric does not)
		s.findViewById(R.id.search_Btn).performClick();
	}

	@Test
	public void searchShowsMatchesOpensThemAndToastsNoMatch() {
		SearchActivity s = search();
		XListView list = s.findViewById(R.id.searchlv);
		find(s, "资金池");
		assertTrue(AppHost.waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list) == 3));
		assertEquals("恒信·现金宝资金池信托", text(list, 0, R.id.hpcompanynameTV));
		assertEquals("中泽·日鑫月溢资金池信托", text(list, 1, R.id.hpcompanynameTV));
		assertEquals("华盛·聚富资金池信托", text(list, 2, R.id.hpcompanynameTV));
		// Position 2 is data row 1, product 16. The reservation on data row 2 then leads to
		// product 22.
		list.performItemClick(row(list, 1), 2, 2);
		assertEquals("16", started(s, OtherProducts_detailActivity.class).getStringExtra("productId"));
		row(list, 2).findViewById(R.id.reservation_btn).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("22", started(s, customer_informationAvtivity.class).getStringExtra("productId"));

		find(s, "不存在的产品");
		assertTrue(AppHost.waitFor(() -> "未搜索到相关产品".equals(ShadowToast.getTextOfLatestToast())));

		// The back row finishes the search screen.
		s.findViewById(R.id.search_turnRly).performClick();
		assertTrue(s.isFinishing());
	}

	@Test
	public void aNewSearchStartsAgainFromPageOneAndCanLoadMore() {
		SearchActivity s = search();
		XListView list = s.findViewById(R.id.searchlv);
		find(s, "资金池");
		assertTrue(AppHost.waitFor(() -> rows(list) == 3));
		loadMore(list);
		// Three matches fit on one page, so the load-more ends with the footer text rather than
		// new rows.
		assertEquals("没有更多了", footer(list).getText().toString());

		find(s, "信托");
		// A new keyword starts again from page one: 10 rows, and then 20 after one load-more.
		assertTrue(AppHost.waitFor(() -> list.getVisibility() == View.VISIBLE && rows(list) == 10));
		assertEquals("恒信·盐城城投1号集合信托", text(list, 0, R.id.hpcompanynameTV));
		loadMore(list);
		assertEquals(20, rows(list));
		assertEquals("恒信·武汉光谷公寓项目信托", text(list, 10, R.id.hpcompanynameTV));

		// A search sent before the last one answered: only the last one's rows are listed.
		find(s, "资金池");
		// Sent before the 资金池 reply arrives. After settling, 10 rows shows that the late 3-row
		// reply did not replace the list.
		find(s, "信托");
		assertTrue(AppHost.waitFor(() -> rows(list) == 10));
		AppHost.settle(300);
		assertEquals(10, rows(list));
	}

	@Test
	public void aPullBeforeTheSearchButtonListsTheLastSearchAndAFailedSearchToasts() {
		SearchActivity s = search();
		XListView list = s.findViewById(R.id.searchlv);
		find(s, "资金池");
		assertTrue(AppHost.waitFor(() -> rows(list) == 3));
		// A new search screen pulled before its button lists the last search again.
		SearchActivity next = Robolectric.buildActivity(SearchActivity.class).setup().get();
		XListView nextList = next.findViewById(R.id.searchlv);
		next.onRefresh();
		assertTrue(AppHost.waitFor(() -> nextList.getVisibility() == View.VISIBLE && rows(nextList) == 3));

		AppHost.failing(() -> {
			find(s, "信托");
			// A failed search has to hide the progress bar as well as show the network-error
			// toast.
			assertTrue(AppHost.waitFor(() -> s.findViewById(R.id.start_progressbar).getVisibility() == View.GONE));
			assertEquals("网络异常，请检查设备后再试", ShadowToast.getTextOfLatestToast());
		});
	}

	@Test
	public void aFailedBannerRequestToastsTheNetworkError() {
		AppHost.failing(() -> {
			// Building the homepage while requests fail should toast the network error and leave
			// the list not visible.
			HomepageActivity a = Robolectric.buildActivity(HomepageActivity.class).setup().get();
			assertTrue(AppHost.waitFor(() -> "网络异常，请检查设备后再试".equals(ShadowToast.getTextOfLatestToast())));
			assertNotEquals(View.VISIBLE, a.findViewById(R.id.homepageLV).getVisibility());
		});
	}
}
