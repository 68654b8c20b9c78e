/*
 * Drives the knowledge screen FknowledegeActivity against the server that AppHost.server sets up.
 * Its first list shows ten articles and a banner, a footer tap loads another page, and a pull
 * refreshes back to page one. Tapping a row or a banner image starts NewsitemActivity with that
 * article's newsId. The helpers read the list through its adapter, so positions count the two
 * header rows and the trailing footer. Other tests switch tabs, recreate the screen and cut the
 * network to check that the progress bar and the article counts stay consistent.
 */
package com.example.cishi;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.fensanor.Fknowledge.FknowledegeActivity;
import com.example.fensanor.Fknowledge.NewsitemActivity;
import com.finddreams.bannerview.ViewFlow;

import me.maxwin.view.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The knowledge tab: two article lists with their banners, and reading an article. */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {

	// Rows of the list: the pull header (0), the banner header (1), the articles, the load-more footer.
	private static final int HEADERS = 2;

	@Before
	public void setUp() throws Exception {
		AppHost.server();
	}

	private static FknowledegeActivity start() {
		FknowledegeActivity a = Robolectric.buildActivity(FknowledegeActivity.class).setup().get();
		// Articles arrive asynchronously, so start polls; until the adapter exists, articles()
		// reports 0.
		assertTrue(AppHost.waitFor(() -> articles(list(a)) > 0));
		return a;
	}

	private static ListView list(FknowledegeActivity a) {
		return a.findViewById(R.id.trust_Information_lv);
	}

	private static int articles(ListView lv) {
		// The adapter count less the two headers and the one footer: a first page of 10 articles
		// gives an adapter count of 13, and this returns 10. A null list or adapter counts as no
		// articles.
		return lv == null || lv.getAdapter() == null ? 0 : lv.getAdapter().getCount() - HEADERS - 1;
	}

	// The text of one of an article row's views.
	private static String cell(ListView lv, int article, int id) {
		// Article positions are offset by HEADERS, so article 0 is adapter position 2.
		View row = lv.getAdapter().getView(HEADERS + article, null, lv);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static TextView footer(ListView lv) {
		// The footer is the adapter's last position, and its first child is the TextView whose
		// text shows the load state.
		ViewGroup f = (ViewGroup) lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
		return (TextView) f.getChildAt(0);
	}

	private static void loadMore(ListView lv, int expected) {
		footer(lv).performClick();
		// Waits for the count and also for the footer text to lose "正在", so that the next
		// load-more is not fired while this one is still running.
		assertTrue(AppHost.waitFor(() -> articles(lv) == expected && !footer(lv).getText().toString().contains("正在")));
	}

	private static void pull(ListView lv) {
		long t = SystemClock.uptimeMillis();
		// A touch sequence that presses near the top, drags down to y 400 in three moves and
		// releases there, enough for the list's pull header to start a refresh.
		float[] ys = {10, 120, 260, 400, 400};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_UP};
		for (int i = 0; i < ys.length; i++) {
			// Every event shares downTime and eventTime t; the list only needs their order and
			// positions.
			lv.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 10, ys[i], 0));
		}
	}

	// Taps the banner's current image and returns the newsId of the article it opens.
	private static String tapBanner(FknowledegeActivity a) {
		ViewFlow banner = a.findViewById(R.id.viewflow);
		assertTrue(AppHost.waitFor(() -> banner.getChildCount() > 0)); // built once recom answers
		banner.getChildAt(0).performClick();
		// The banner tap's started intent carries the article id in the newsId extra.
		return shadowOf(a).getNextStartedActivity().getStringExtra("newsId");
	}

	@Test
	public void trustTabListsFirstPageWithBannerLoadsMoreAndRefreshes() {
		FknowledegeActivity a = start();
		ListView lv = list(a);
		// Page one holds ten articles, and once they are listed the progress bar is gone.
		assertEquals(10, articles(lv));
		assertEquals(View.GONE, a.findViewById(R.id.start_progressbar).getVisibility());
		assertEquals("信托业第一季度资产规模突破15万亿", cell(lv, 0, R.id.newstitletxt));
		assertEquals("行业动态", cell(lv, 0, R.id.newstopictxt));
		assertEquals("2015-06-30", cell(lv, 0, R.id.newstimetxt));
		assertEquals("101", tapBanner(a));

		// After one load-more, article 10 is the first of page two. A pull then replaces both
		// pages with page one alone, so the count drops from 20 back to 10.
		loadMore(lv, 20);
		assertEquals("信托公司二季度经营数据出炉", cell(lv, 10, R.id.newstitletxt));
		pull(lv);
		assertTrue(AppHost.waitFor(() -> articles(lv) == 10));
		assertEquals("信托业第一季度资产规模突破15万亿", cell(lv, 0, R.id.newstitletxt));
	}

	@Test
	public void rowTapOpensThatArticleInTheWebViewAndBackCloses() {
		FknowledegeActivity a = start();
		ListView lv = list(a);
		// Adapter position HEADERS + 1 is the second article, whose newsId is "102".
		lv.performItemClick(lv.getAdapter().getView(HEADERS + 1, null, lv), HEADERS + 1, HEADERS + 1);
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(NewsitemActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("102", next.getStringExtra("newsId"));

		NewsitemActivity n = Robolectric.buildActivity(NewsitemActivity.class, next).setup().get();
		ShadowWebView web = shadowOf((WebView) n.findViewById(R.id.newscon_html));
		// The article screen loads its HTML through loadDataWithBaseURL once the answer arrives,
		// so the test polls the shadow's last call; the body starts with the title in an h3.
		assertTrue(AppHost.waitFor(() -> web.getLastLoadDataWithBaseURL() != null));
		assertTrue(web.getLastLoadDataWithBaseURL().data.startsWith("<h3>监管层发布信托公司净资本管理新规</h3>"));
		assertEquals("text/html", web.getLastLoadDataWithBaseURL().mimeType);
		// Tapping the return layout finishes NewsitemActivity.
		n.findViewById(R.id.newsitemreturnRly).performClick();
		assertTrue(n.isFinishing());
	}

	@Test
	public void secondTabSwapsInTheType1ListAndBackAgainStartsOver() {
		FknowledegeActivity a = start();
		// Loading page two here means the later return to this tab must start over at page one
		// instead of keeping 20 rows.
		loadMore(list(a), 20);

		a.findViewById(R.id.information_technologytit).performClick();
		assertTrue(AppHost.waitFor(() -> articles(list(a)) == 10));
		ListView lv = list(a);
		assertEquals("什么是集合资金信托计划", cell(lv, 0, R.id.newstitletxt));
		assertEquals("201", tapBanner(a));
		// Position HEADERS + 2 is the third article of the type-1 list, newsId "203".
		lv.performItemClick(lv.getAdapter().getView(HEADERS + 2, null, lv), HEADERS + 2, HEADERS + 2);
		assertEquals("203", shadowOf(a).getNextStartedActivity().getStringExtra("newsId"));
		loadMore(lv, 20);
		// Pages two and three bring 10 and 5 articles, so the count goes 10, 20, 25.
		loadMore(lv, 25);
		footer(lv).performClick(); // page 4 is empty: no more pages
		assertTrue(AppHost.waitFor(() -> footer(lv).getText().toString().equals("没有更多了")));
		assertEquals(25, articles(lv));

		// Back on the first tab (after a load more there): its page 1 again, once, in a working list.
		a.findViewById(R.id.trust_informationtit).performClick();
		assertTrue(AppHost.waitFor(() -> articles(list(a)) > 0));
		// The container must still hold exactly one child, so switching tabs replaces the list
		// instead of stacking a second one.
		assertEquals(1, ((ViewGroup) a.findViewById(R.id.kk_productsfmt)).getChildCount());
		assertEquals(10, articles(list(a)));
		assertEquals("信托业第一季度资产规模突破15万亿", cell(list(a), 0, R.id.newstitletxt));
		assertEquals("101", tapBanner(a));
		a.findViewById(R.id.information_technologytit).performClick(); // and the second tab's again
		assertTrue(AppHost.waitFor(() -> articles(list(a)) > 0));
		assertEquals(10, articles(list(a)));
	}

	@Test
	public void aLoadMoreWithoutNetworkKeepsItsPage() {
		FknowledegeActivity a = start();
		ListView lv = list(a);
		// The footer tap made without network fetches nothing. The later loadMore must still bring
		// page two, so a failed load does not advance the page number.
		AppHost.offline(() -> {
			footer(lv).performClick();
			AppHost.settle(100);
		});
		loadMore(lv, 20);
		assertEquals("信托公司二季度经营数据出炉", cell(lv, 10, R.id.newstitletxt));
	}

	@Test
	public void aRecreatedScreenHoldsOneListAtATime() {
		// recreate() rebuilds the activity once after setup. The fragment container must still
		// hold one list, also after a tab switch.
		FknowledegeActivity a = Robolectric.buildActivity(FknowledegeActivity.class).setup().recreate().get();
		ViewGroup box = a.findViewById(R.id.kk_productsfmt);
		assertTrue(AppHost.waitFor(() -> articles(list(a)) == 10));
		assertEquals(1, box.getChildCount());
		a.findViewById(R.id.information_technologytit).performClick();
		assertTrue(AppHost.waitFor(() -> articles(list(a)) == 10));
		assertEquals(1, box.getChildCount());
		assertEquals("什么是集合资金信托计划", cell(list(a), 0, R.id.newstitletxt));
	}

	@Test
	public void withoutNetworkTheProgressBarStaysAndATapRetries() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network info is kept so it can be restored after the screen has started with
		// none.
		android.net.NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network, the progress bar stays visible and the list gets no adapter.
		shadowOf(cm).setActiveNetworkInfo(null);
		FknowledegeActivity a = Robolectric.buildActivity(FknowledegeActivity.class).setup().get();
		AppHost.settle(200);
		View progress = a.findViewById(R.id.start_progressbar);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertNull(list(a).getAdapter());

		shadowOf(cm).setActiveNetworkInfo(online);
		progress.performClick();
		// Two taps before the reply must still leave ten articles. This is checked again after
		// settling, so that a late second reply would show up.
		progress.performClick(); // a second tap before the reply: page 1 is still listed once
		assertTrue(AppHost.waitFor(() -> articles(list(a)) == 10));
		AppHost.settle(300);
		assertEquals(10, articles(list(a)));
		assertEquals(View.GONE, progress.getVisibility());

		// A load-more overtaken by a refresh: its page is not added to the refreshed rows.
		XListView.IXListViewListener f = (XListView.IXListViewListener) a.getFragmentManager().findFragmentById(R.id.kk_productsfmt);
		// The list fragment is also the XListView listener, so onLoadMore and onRefresh can be
		// called directly, back to back.
		f.onLoadMore();
		// The refresh started after the load-more wins: after settling, the list holds only page
		// one's ten rows.
		f.onRefresh();
		assertTrue(AppHost.waitFor(() -> articles(list(a)) == 10));
		AppHost.settle(300);
		assertEquals(10, articles(list(a)));
	}
}
