package com.example.cishi;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.fensanor.contrast.AddContrastSqlService;
import com.example.fensanor.contrast.Addproduct;
import com.example.fensanor.contrast.CompareAdapter;
import com.example.fensanor.contrast.Compare_columnActivity;
import com.example.fensanor.contrast.ContrastActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: the comparison list, adding tiers from the drawer, two products side by side. */
@RunWith(RobolectricTestRunner.class)
public class ContrastTest {
	private static final String P1 = "恒信·盐城城投1号集合信托", P13 = "恒信·潍坊水务工程信托", P5 = "恒信·稳健债券投资集合信托",
			P4 = "安泰·重庆两江新区基建信托";
	/**
	 * Bound per test in setUp; it is the same service object ContrastActivity binds, so seeded
	 * rows show on the screen and the screen's deletes show in stored().
	 */
	private AddContrastSqlService db;

	@Before
	public void setUp() throws Exception {
		AppHost.server();
		AppHost.bindServices();
		db = AppHost.contrastStore();
	}

	/**
	 * Writes one row with the columns the comparison list reads; the insert's result is not
	 * checked, unlike the collection tests.
	 */
	private void store(String name, String category, String time, String money, String incomeId, String productId) {
		ContentValues v = new ContentValues();
		v.put("product_name", name);
		v.put("Product_category", category);
		v.put("Time_limit", time);
		v.put("Initial_capital", money);
		v.put("incomeId", incomeId);
		v.put("Product_ID", productId);
		db.addTrust_products(v);
	}

	/**
	 * One "name|kind|incomeId" string per stored row, in cursor order, which is the order of
	 * insertion in the seed data (oldest first).
	 */
	private List<String> stored() {
		List<String> out = new ArrayList<>();
		Cursor c = db.selectTrust_products();
		while (c.moveToNext()) {
			out.add(c.getString(c.getColumnIndex("product_name")) + "|" + c.getString(c.getColumnIndex("Product_category"))
					+ "|" + c.getString(c.getColumnIndex("incomeId")));
		}
		return out;
	}

	private static ContrastActivity open() {
		ContrastActivity a = Robolectric.buildActivity(ContrastActivity.class).setup().get();
		ListView companies = a.findViewById(R.id.companymenu_listView_r);
		assertTrue(AppHost.waitFor(() -> companies.getAdapter() != null && companies.getAdapter().getCount() == 4));
		return a;
	}

	/** The row view at an adapter position, after laying the list out. */
	private static View row(ListView list, int position) {
		// With no frames drawn the list has no children; measuring and laying it out at 480 by
		// 2000 px makes it create a view for each row that fits, so getChildAt can find it.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 2000);
		return list.getChildAt(position - list.getFirstVisiblePosition());
	}

	/**
	 * Lets the drawer's slide run to its end and tells whether it is open. The slide steps on each
	 * drawn frame (computeScroll); the host draws none, so the frames are stepped here.
	 */
	private static boolean drawerOpen(DrawerLayout drawer) {
		// 60 frames of 16 ms give close to a second of looper time, enough for the slide to finish
		// in either direction before the open state is read.
		for (int i = 0; i < 60; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
		return drawer.isDrawerOpen(Gravity.RIGHT);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static void tap(ListView list, int position) {
		list.performItemClick(row(list, position), position, position);
		// Fifty milliseconds of looper time lets the tap's posted work and any load it starts
		// finish before the next check.
		AppHost.settle(50);
	}

	@Test
	public void drawerStoresAPickedTierAndListsIt() {
		// tier 102 comes from the infrastructure detail screen first
		Activity detail = Robolectric.buildActivity(infrastructure_Products_detailActivity.class,
				new Intent().putExtra("productId", "1")).setup().get();
		ListView detailTiers = detail.findViewById(R.id.infrastructureReturnslist_lv);
		assertTrue(AppHost.waitFor(() -> detailTiers.getAdapter() != null && detailTiers.getAdapter().getCount() == 2));
		tap(detailTiers, 1);
		ContrastActivity a = open();
		DrawerLayout drawer = a.findViewById(R.id.drawer_layout);
		ListView companies = a.findViewById(R.id.companymenu_listView_r);
		ListView tiers = a.findViewById(R.id.menu_listView_r);
		ListView list = a.findViewById(R.id.comparicsonlv);
		assertEquals("恒信信托", text(row(companies, 0), R.id.drawerlayout_rightTv));

		a.findViewById(R.id.addtv).performClick();
		assertTrue(drawerOpen(drawer));
		// Company 0 gives four basic tiers; after the refused tier, tier 0 is stored as 101,
		// behind 102 in the store.
		tap(companies, 0);
		assertTrue(AppHost.waitFor(() -> tiers.getAdapter() != null && tiers.getAdapter().getCount() == 4));
		assertEquals(P1 + " 24月 100万", text(row(tiers, 0), R.id.drawerlayout_rightTv));
		// the detail screen's tier is refused here; another of the kind is stored and compares with it
		tap(tiers, 1);
		assertEquals("该商品已经添加", ShadowToast.getTextOfLatestToast());
		tap(tiers, 0);
		assertEquals(List.of(P1 + "|基础设施类|102", P1 + "|基础设施类|101"), stored());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("基础设施类  " + P1 + "  24月  100万", text(row(list, 0), R.id.gg));
		// Storing a tier also closes the drawer, which is why the slide must be stepped before the
		// check.
		assertFalse(drawerOpen(drawer));
		tap(list, 0);
		tap(list, 1);
		a.findViewById(R.id.To_contrastBtn).performClick();
		assertEquals(Compare_columnActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		// the other kind lists the issuer's other products
		a.findViewById(R.id.addtv).performClick();
		// Switching to the other kind reloads the same company's list with eight tiers; the pick
		// is the third stored row yet shows as row 0, since the list shows the newest first.
		a.findViewById(R.id.DrinfrastructureRb).performClick();
		assertTrue(AppHost.waitFor(() -> tiers.getAdapter().getCount() == 8));
		tap(tiers, 0);
		assertEquals(P5 + "|非基础设施类|501", stored().get(2));
		assertEquals("非基础设施类  " + P5 + "  36月  100万", text(row(list, 0), R.id.gg));

		// 返回 goes back to the companies; from the other kind, a company lists its basic tiers once
		// (安泰: products 4 and 17); 关闭 closes the drawer
		a.findViewById(R.id.addtv).performClick();
		a.findViewById(R.id.addreturn_tv).performClick();
		assertEquals(View.VISIBLE, companies.getVisibility());
		assertEquals(View.GONE, tiers.getVisibility());
		tap(companies, 1);
		// The first wait stops as soon as five rows exist; half a second more, then an exact
		// count, catches a second load that would append the same rows again.
		assertTrue(AppHost.waitFor(() -> tiers.getAdapter().getCount() >= 5));
		AppHost.settle(500);
		assertEquals(5, tiers.getAdapter().getCount());
		assertTrue(((RadioButton) a.findViewById(R.id.DrInfrastructure_classRb)).isChecked());
		assertTrue(drawerOpen(drawer));
		a.findViewById(R.id.addclose_tv).performClick();
		assertFalse(drawerOpen(drawer));
	}

	@Test
	public void aLaterVisitListsEachTiersOwnTerms() {
		// The first visit loads company 0's tiers and is closed. The second visit picks company
		// 1's third tier, which must store that tier's own 24 months and 50 rather than terms left
		// from the earlier list.
		ContrastActivity first = open();
		ListView tiers = first.findViewById(R.id.menu_listView_r);
		tap(first.findViewById(R.id.companymenu_listView_r), 0);
		assertTrue(AppHost.waitFor(() -> tiers.getAdapter() != null && tiers.getAdapter().getCount() == 4));
		first.findViewById(R.id.returnRly).performClick();
		assertTrue(first.isFinishing());
		ContrastActivity again = open();
		ListView tiers2 = again.findViewById(R.id.menu_listView_r);
		tap(again.findViewById(R.id.companymenu_listView_r), 1);
		assertTrue(AppHost.waitFor(() -> tiers2.getAdapter() != null && tiers2.getAdapter().getCount() == 5));
		assertEquals("安泰·咸阳棚户区改造信托 24月 50万", text(row(tiers2, 2), R.id.drawerlayout_rightTv));
		tap(tiers2, 2);
		assertEquals(List.of("安泰·咸阳棚户区改造信托|基础设施类|1701"), stored());
		Cursor c = db.selectTrust_products();
		c.moveToFirst();
		assertEquals("24|50", c.getString(c.getColumnIndex("Time_limit")) + "|" + c.getString(c.getColumnIndex("Initial_capital")));
	}

	/** Three stored tiers, oldest first: 恒信 product 1, 恒信 product 5 (other kind), 安泰 product 4. */
	private void seed() {
		store(P1, "基础设施类", "24", "100", "101", "1");
		store(P5, "非基础设施类", "36", "100", "501", "5");
		store(P4, "基础设施类", "24", "100", "401", "4");
	}

	private static ListView comparisonList(ContrastActivity a, int rows) {
		ListView list = a.findViewById(R.id.comparicsonlv);
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows));
		return list;
	}

	/** A cell of a comparison table (the title, column one or column two of a row). */
	private static String cell(Activity a, int list, int position, int id) {
		// getView with no recycled view builds a fresh row, so cells can be read without laying
		// the table out. A cell that is not visible reads as null, which is how an emptied slot
		// shows.
		ListView lv = a.findViewById(list);
		View row = lv.getAdapter().getView(position, null, lv);
		TextView tv = row.findViewById(id);
		return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : null;
	}

	/**
	 * The scroll view turns visible once the comparison data has arrived, so later reads see
	 * filled tables.
	 */
	private static Compare_columnActivity compare(Intent intent) {
		Compare_columnActivity c = Robolectric.buildActivity(Compare_columnActivity.class, intent).setup().get();
		assertTrue(AppHost.waitFor(() -> c.findViewById(R.id.Compare_columnSv).getVisibility() == View.VISIBLE));
		return c;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Config(qualifiers = "w320dp-h480dp-mdpi")
	public void twoTiersOfOneKindOpenTheSideBySideComparison() {
		seed();
		ContrastActivity a = open();
		ListView list = comparisonList(a, 3);
		assertEquals("基础设施类  " + P4 + "  24月  100万", text(row(list, 0), R.id.gg));
		View button = a.findViewById(R.id.To_contrastBtn);
		// One tick leaves the button disabled; the second tick on row 2 enables it and the label
		// reads 2 of 2.
		tap(list, 0);
		assertFalse(button.isEnabled());
		tap(list, 2);
		assertEquals("已选中2/2项", ((TextView) a.findViewById(R.id.Has_chosenTv)).getText().toString());
		assertTrue(button.isEnabled());
		button.performClick();
		Intent started = shadowOf(a).getNextStartedActivity();
		assertEquals(Compare_columnActivity.class.getName(), started.getComponent().getClassName());
		// The extras carry P1 as pair one and P4 as pair two, yet the screen below puts P4, the
		// newer tier, in the first column.
		assertEquals("1|101|4|401", started.getStringExtra("productId1") + "|" + started.getStringExtra("companyId1")
				+ "|" + started.getStringExtra("productId2") + "|" + started.getStringExtra("companyId2"));

		// the newer tier (higher in the list) fills the first column
		Compare_columnActivity c = compare(started);
		TextView name = c.findViewById(R.id.addoneProductnameTV);
		assertEquals(P4, name.getText().toString());
		// a long name wraps on a narrow screen and its row grows to show it whole
		assertTrue(name.getLineCount() > 2);
		// The TextView's height equals its text layout's height, so the row grew with the wrapped
		// lines instead of cutting them off.
		assertEquals(name.getLayout().getHeight(), name.getHeight());
		assertEquals(P1, ((TextView) c.findViewById(R.id.addotwoProductnameTV)).getText().toString());
		int[] one = {R.id.compare_coumnlvitemholder, R.id.compare_coumnlvitemtvone, R.id.compare_coumnlvitemtvtwo};
		String[][] basic = {{"年化收益", "8.9%", "9.2%"}, {"付息方式", "按季付息", "按季付息"}, {"产品期限（月）", "24", "24"},
				{"发行机构", "安泰信托", "恒信信托"}, {"产品类别", "固定收益信托", "固定收益信托"}, {"投资领域", "基础设施类", "基础设施类"},
				{"投资门槛", "100万", "100万"}};
		for (int r = 0; r < basic.length; r++) {
			for (int k = 0; k < 3; k++) {
				assertEquals(basic[r][k], cell(c, R.id.Basic_situationLv, r, one[k]));
			}
		}
		// Row 6 of the depth table has no value for the second product and shows a placeholder
		// instead of an empty cell.
		assertEquals("重庆两江城建投资有限公司|盐城市城市资产经营有限公司|--", cell(c, R.id.depth_statisticsLv, 0, one[1]) + "|"
				+ cell(c, R.id.depth_statisticsLv, 0, one[2]) + "|" + cell(c, R.id.depth_statisticsLv, 6, one[2]));
		assertEquals("40.2%", cell(c, R.id.CPmeasuresLv, 0, one[1]));
		assertEquals("142.3亿", cell(c, R.id.cIssuerLv, 0, one[1]));
		// Each table's layout height is a positive pixel value, not MATCH_PARENT or WRAP_CONTENT
		// (both negative), so the lists inside the scroll view get an explicit size.
		for (int lv : new int[] {R.id.Basic_situationLv, R.id.depth_statisticsLv, R.id.CPmeasuresLv, R.id.cIssuerLv}) {
			assertTrue(c.findViewById(lv).getLayoutParams().height > 0);
		}
		// stars: product rate 0.88 → 4, 0.92 → 5; issuer evaluation 21 → 4, 8 → 5
		assertEquals("4.0|5.0|4.0|5.0", rating(c, R.id.room_ratingbarone) + "|" + rating(c, R.id.room_ratingbartwo) + "|"
				+ rating(c, R.id.externalEvaluateone) + "|" + rating(c, R.id.externalEvaluatetwo));
		// 发行时间's row reuses the table rows' ids, so it is reached from the row below it
		ViewGroup progress = (ViewGroup) c.findViewById(R.id.cprogressBartvone).getParent();
		ViewGroup box = (ViewGroup) progress.getParent();
		View date = ((ViewGroup) box.getChildAt(box.indexOfChild(progress) - 1)).getChildAt(1);
		assertEquals("2015-05-20|在售|已募集38%|已募集32%", ((TextView) date).getText() + "|"
				+ label(c, R.id.cprogressBartvone) + "|" + label(c, R.id.cprogressthatvone) + "|" + label(c, R.id.cprogressthattwo));
		c.findViewById(R.id.Comre_columnturnRly).performClick();
		assertTrue(c.isFinishing());
	}

	private static String rating(Activity a, int id) {
		return String.valueOf(((RatingBar) a.findViewById(id)).getRating());
	}

	private static String label(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void tiersOfTwoKindsAreRefusedAndAThirdTickIsNotTaken() {
		// Row 1 is P5 (other kind) and row 2 is P1, so the pair is ticked but refused at compare
		// time. The third tick on row 0 is rejected, and both the count and row 0's box show it.
		seed();
		ContrastActivity a = open();
		ListView list = comparisonList(a, 3);
		tap(list, 1);
		tap(list, 2);
		tap(list, 0);
		TextView chosen = a.findViewById(R.id.Has_chosenTv);
		assertEquals("已选中2/2项", chosen.getText().toString());
		assertFalse(((CheckBox) row(list, 0).findViewById(R.id.image)).isChecked());
		a.findViewById(R.id.To_contrastBtn).performClick();
		assertEquals("两个产品的投资领域不同，不能对比，请选择一样的领域", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		// Unticking one of the pair drops the count to 1 of 2 and disables the button again.
		tap(list, 1);
		assertEquals("已选中1/2项", chosen.getText().toString());
		assertFalse(a.findViewById(R.id.To_contrastBtn).isEnabled());
	}

	@Test
	public void deleteModeRemovesTickedRowsAndEmptiesTheStore() {
		seed();
		ContrastActivity a = open();
		ListView list = comparisonList(a, 3);
		// Delete mode shows its own bar; ticking row 0 (P4, the newest) and deleting removes only
		// P4, switches back to the add and edit bar, and makes P5 the top row.
		a.findViewById(R.id.editortv).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.editorRly).getVisibility());
		tap(list, 0);
		assertEquals("已选中1/3项", ((TextView) a.findViewById(R.id.Has_chosenTv)).getText().toString());
		a.findViewById(R.id.deletetv).performClick();
		assertEquals(List.of(P1 + "|基础设施类|101", P5 + "|非基础设施类|501"), stored());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, a.findViewById(R.id.add_editorRly).getVisibility());
		assertEquals("非基础设施类  " + P5 + "  36月  100万", text(row(list, 0), R.id.gg));

		// a second visit to delete mode counts from 0
		a.findViewById(R.id.editortv).performClick();
		tap(list, 0);
		assertEquals("已选中1/2项", ((TextView) a.findViewById(R.id.Has_chosenTv)).getText().toString());
		// Completing without deleting keeps both rows; emptying then clears both the store and the
		// adapter.
		a.findViewById(R.id.completetv).performClick();
		assertEquals(2, stored().size());
		a.findViewById(R.id.editortv).performClick();
		a.findViewById(R.id.emptytv).performClick();
		assertEquals(0, stored().size());
		assertEquals(0, list.getAdapter().getCount());

		// with 20 stored, 添加 keeps the drawer shut
		for (int i = 0; i < 20; i++) {
			store(P1, "基础设施类", "24", "100", "101", "1");
		}
		a.findViewById(R.id.editortv).performClick();
		a.findViewById(R.id.completetv).performClick();
		a.findViewById(R.id.addtv).performClick();
		assertEquals("抱歉，最多可添加20个产品，不能进入对比界面", ShadowToast.getTextOfLatestToast());
		assertFalse(drawerOpen(a.findViewById(R.id.drawer_layout)));
	}

	@Test
	public void aDeletedSlotIsRefilledFromAddproductAndAskedAgain() {
		seed();
		// Four stored tiers: three basic (P1, P4, P13) and one of the other kind (P5). The intent
		// opens the table on P1 and P4.
		store(P13, "基础设施类", "18", "100", "1301", "13");
		Intent intent = new Intent().putExtra("Product_category1", "基础设施类").putExtra("Productname1", P1)
				.putExtra("productId1", "1").putExtra("companyId1", "101").putExtra("Product_category2", "基础设施类")
				.putExtra("Productname2", P4).putExtra("productId2", "4").putExtra("companyId2", "401");
		Compare_columnActivity c = compare(intent);
		// Deleting slot one blanks its column in the table but keeps column two's 9.2%, and it
		// shows the add panel in its place.
		c.findViewById(R.id.addoneProductnamedeleteIgV).performClick();
		assertEquals(View.VISIBLE, c.findViewById(R.id.addonecompareRely).getVisibility());
		assertNull(cell(c, R.id.Basic_situationLv, 0, R.id.compare_coumnlvitemtvone));
		assertEquals("9.2%", cell(c, R.id.Basic_situationLv, 0, R.id.compare_coumnlvitemtvtwo));

		c.findViewById(R.id.addonecompareRely).performClick();
		Intent pick = shadowOf(c).getNextStartedActivityForResult().intent;
		assertEquals(Addproduct.class.getName(), pick.getComponent().getClassName());
		Addproduct add = Robolectric.buildActivity(Addproduct.class, pick).setup().get();
		ListView tiers = add.findViewById(R.id.addComre_columnLV);
		// The picker lists three of the four stored tiers; picking P5 is refused because its kind
		// differs, and the picker stays open.
		assertTrue(AppHost.waitFor(() -> tiers.getAdapter() != null && tiers.getAdapter().getCount() == 3));
		assertEquals("非基础设施类 " + P5 + " 36月 100万 ", text(row(tiers, 0), R.id.cmcompany_nameitemTv));
		tap(tiers, 0);
		assertEquals("两个产品的投资领域不同，不能对比，请选择一样的领域", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// Row 2 is accepted: the picker finishes with result code 20, and feeding that result back
		// fills slot one with P13 and reloads its column.
		tap(tiers, 2);
		assertTrue(add.isFinishing());
		assertEquals(20, shadowOf(add).getResultCode());

		shadowOf(c).receiveResult(pick, 20, shadowOf(add).getResultIntent());
		assertEquals(P13, label(c, R.id.addoneProductnameTV));
		assertTrue(AppHost.waitFor(() -> "8.4%".equals(cell(c, R.id.Basic_situationLv, 0, R.id.compare_coumnlvitemtvone))));
		assertEquals("9.2%", cell(c, R.id.Basic_situationLv, 0, R.id.compare_coumnlvitemtvtwo));
		assertEquals("已募集56%", label(c, R.id.cprogressthatvone));
	}

	@Test
	public void rowsGiveTheirOwnProductAndLeavingDeleteModeDisablesCompare() {
		seed();
		ContrastActivity a = open();
		ListView list = comparisonList(a, 3);
		// both modes list the newest first, and a row's item is the product it shows
		assertEquals(P4 + "|" + P1, list.getAdapter().getItem(0) + "|" + list.getAdapter().getItem(2));
		tap(list, 0);
		tap(list, 2);
		View button = a.findViewById(R.id.To_contrastBtn);
		assertTrue(button.isEnabled());
		a.findViewById(R.id.editortv).performClick();
		assertEquals(P4 + "|" + P1, list.getAdapter().getItem(0) + "|" + list.getAdapter().getItem(2));
		// back from delete mode the ticks are cleared, and the compare button goes off with them
		a.findViewById(R.id.completetv).performClick();
		assertEquals("已选中0/2项", ((TextView) a.findViewById(R.id.Has_chosenTv)).getText().toString());
		assertFalse(button.isEnabled());
	}

	@Test
	public void compareAdapterGivesItsRowsAView() {
		Context app = RuntimeEnvironment.getApplication();
		ListView list = new ListView(app);
		// One product with one company; laying the list out must yield a row view for position 0.
		list.setAdapter(new CompareAdapter(new ArrayList<>(List.of(P1)), new ArrayList<>(List.of("恒信信托")), app));
		assertNotNull(row(list, 0));
	}

	@Test
	public void aSlotDeletedBeforeAnyReplyLeavesTheScreenUp() {
		// With no network reported, no comparison data can arrive and the intent carries no
		// product ids; deleting slot one then must leave the screen open with the add panel shown.
		AppHost.offline(() -> {
			Compare_columnActivity c = Robolectric.buildActivity(Compare_columnActivity.class,
					new Intent().putExtra("Productname1", P1).putExtra("Productname2", P4)).setup().get();
			c.findViewById(R.id.addoneProductnamedeleteIgV).performClick();
			assertFalse(c.isFinishing());
			assertEquals(View.VISIBLE, c.findViewById(R.id.addonecompareRely).getVisibility());
		});
	}
}
