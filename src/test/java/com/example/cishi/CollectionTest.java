/*
 * Drives the collection screen against the collection store that the screen itself binds. Each
 * test seeds rows straight into the store, then opens the activity through open(), which also sets
 * the screen and list fields. Taps, labels, started intents, dialogs and the store's contents are
 * then checked. The row helpers depend on those fields, so open() must run first in every test.
 * Each tap idles the main looper so the click's posted work has run before the next assertion.
 */
package com.example.cishi;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.fensanor.collection.collectionActivity;
import com.fensanor.MySql.CollectionSqlService;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the collection screen (更多 → 我的收藏). */
@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
	/**
	 * Same service object the screen gets: AppHost registers one binder per action and class, and
	 * collectionStore() binds through it.
	 */
	private CollectionSqlService store;
	private collectionActivity screen;
	private ListView list;

	@Before
	public void setUp() throws Exception {
		// Called before every test: it re-points the proxy, and bindServices() builds fresh
		// services and replaces the registered binders.
		AppHost.server();
		AppHost.bindServices();
		store = AppHost.collectionStore();
	}

	// As the detail screens store them: products 1, 2 and 3 of the stand-in's data.
	private void collect(String id, String rating, String name, String screenName) {
		ContentValues values = new ContentValues();
		values.put("product_id", id);
		values.put("security_rating", rating);
		values.put("product_name", name);
		values.put("Investment_field", screenName);
		// The insert must report success, so a seeding failure stops the test here rather than
		// showing up later as a wrong row count.
		assertTrue(store.addTrust_products(values));
	}

	/**
	 * With rows of 0 nothing is stored; otherwise products 1 to 3 come first and ids 4 up to rows
	 * follow, so open(20) stores 20. The wait requires every visible row to be laid out: with 20
	 * rows of which 8 fit, the last visible position is 7, so 8 children are expected.
	 */
	private void open(int rows) {
		if (rows > 0) {
			collect("1", "0.92", "恒信·盐城城投1号集合信托", "infrastructure_Products_detailActivity");
			collect("2", "0.71", "安泰·苏州金鸡湖住宅开发信托", "Real_estateProducts_detailActivity");
			collect("3", "0.55", "中泽·汇丰制造流动资金信托", "OtherProducts_detailActivity");
		}
		for (int id = 4; id <= rows; id++) {
			collect(String.valueOf(id), "0.5", "产品" + id, "OtherProducts_detailActivity");
		}
		screen = Robolectric.buildActivity(collectionActivity.class).setup().get();
		list = screen.findViewById(R.id.collectionlv);
		assertTrue(AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == rows
				&& list.getChildCount() == Math.min(rows, list.getLastVisiblePosition() + 1)));
	}

	/**
	 * Closes the cursor after counting, so repeated store queries in one test don't leave cursors
	 * open.
	 */
	private static int count(Cursor rows) {
		int n = rows.getCount();
		rows.close();
		return n;
	}

	private View row(int i) {
		// getChildAt takes a position on screen, so the first visible position is subtracted; a
		// row scrolled off the screen gives null.
		return list.getChildAt(i - list.getFirstVisiblePosition());
	}

	private void tapRow(int i) {
		// Position and id are both i; the waitFor with a condition that is always true just idles
		// the main looper once.
		list.performItemClick(row(i), i, i);
		AppHost.waitFor(() -> true);
	}

	private void tap(int id) {
		screen.findViewById(id).performClick();
		AppHost.waitFor(() -> true);
	}

	private String chooseLabel() {
		return ((Button) screen.findViewById(R.id.colltchoose)).getText().toString();
	}

	private boolean checked(int i) {
		CheckBox box = row(i).findViewById(R.id.coitimage);
		// A hidden box counts as unchecked even if its checked state is set, so outside edit mode
		// no row reads as chosen.
		return box.getVisibility() == View.VISIBLE && box.isChecked();
	}

	/**
	 * The stored ratings map to stars as traced: 0.92 gives 5, 0.71 gives 4 and 0.55 gives 3.
	 * Outside edit mode the boxes and the bottom bar stay gone.
	 */
	@Test
	public void listsTheCollectedProductsWithTheirStars() {
		open(3);
		String[] names = { "恒信·盐城城投1号集合信托", "安泰·苏州金鸡湖住宅开发信托", "中泽·汇丰制造流动资金信托" };
		float[] stars = { 5, 4, 3 };
		for (int i = 0; i < 3; i++) {
			assertEquals(names[i], ((TextView) row(i).findViewById(R.id.cli_Product_nameTv)).getText().toString());
			assertEquals(stars[i], ((RatingBar) row(i).findViewById(R.id.clicommission_ratingbar)).getRating(), 0);
			assertEquals(View.GONE, row(i).findViewById(R.id.coitimage).getVisibility());
		}
		assertEquals(View.GONE, screen.findViewById(R.id.collcdLyt).getVisibility());
	}

	@Test
	public void aTapOpensTheDetailScreenThatCollectedItAndBackCloses() {
		open(3);
		// The stored screen name decides which detail class starts, and the stored id travels as
		// the productId extra; each getNextStartedActivity call consumes its intent, so every loop
		// pass sees its own.
		Class<?>[] screens = { infrastructure_Products_detailActivity.class, Real_estateProducts_detailActivity.class,
				OtherProducts_detailActivity.class };
		for (int i = 0; i < 3; i++) {
			tapRow(i);
			Intent started = shadowOf(screen).getNextStartedActivity();
			assertEquals(screens[i].getName(), started.getComponent().getClassName());
			assertEquals(String.valueOf(i + 1), started.getStringExtra("productId"));
		}
		tap(R.id.clreturnRly);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void editModeTogglesBoxesAndSelectAllFollowsTheCount() {
		// An empty list first: the toggle keeps its label and no bar shows. The screen is then
		// finished and open(3) replaces the screen and list fields.
		open(0);
		tap(R.id.colleditorTv);
		assertEquals("编辑", ((TextView) screen.findViewById(R.id.colleditorTv)).getText().toString());
		assertEquals(View.GONE, screen.findViewById(R.id.collcdLyt).getVisibility());
		screen.finish();

		open(3);
		tap(R.id.colleditorTv);
		assertEquals("取消", ((TextView) screen.findViewById(R.id.colleditorTv)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.collcdLyt).getVisibility());
		assertEquals(View.VISIBLE, row(0).findViewById(R.id.coitimage).getVisibility());
		// Ticking two of three keeps the select-all label, the third switches it, and unticking
		// one switches it back, so the label follows the count rather than the last tap.
		tapRow(0);
		tapRow(1);
		assertTrue(checked(0) && checked(1) && !checked(2));
		assertEquals("全选", chooseLabel());
		tapRow(2);
		assertEquals("取消全选", chooseLabel());
		tapRow(2);
		assertEquals("全选", chooseLabel());
		assertNull(shadowOf(screen).getNextStartedActivity());

		tap(R.id.colltchoose);
		assertTrue(checked(0) && checked(1) && checked(2));
		assertEquals("取消全选", chooseLabel());
		tap(R.id.colltchoose);
		assertFalse(checked(0) || checked(1) || checked(2));
		assertEquals("全选", chooseLabel());

		tap(R.id.colleditorTv);
		assertEquals("编辑", ((TextView) screen.findViewById(R.id.colleditorTv)).getText().toString());
		assertEquals(View.GONE, screen.findViewById(R.id.collcdLyt).getVisibility());
		assertEquals(View.GONE, row(0).findViewById(R.id.coitimage).getVisibility());
	}

	@Test
	public void deleteRemovesTheCheckedRowsAfterConfirming() {
		// Delete with nothing ticked shows no dialog; the same holds after select-all was dropped
		// by leaving and re-entering edit mode.
		open(3);
		tap(R.id.colleditorTv);
		tap(R.id.colltdelete);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Leaving edit mode drops the choice: coming back, nothing is checked or counted.
		tap(R.id.colltchoose);
		tap(R.id.colleditorTv);
		tap(R.id.colleditorTv);
		assertEquals("全选", chooseLabel());
		tap(R.id.colltdelete);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		tapRow(1);
		tap(R.id.colltdelete);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// Item 1 dismisses the dialog without deleting, so all three rows stay stored; item 0 on
		// the next dialog deletes only product 2 and ends edit mode.
		shadowOf(dialog).clickOnItem(1);
		assertEquals(3, count(store.selectTrust_products()));

		tap(R.id.colltdelete);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(AppHost.waitFor(() -> list.getChildCount() == 2));
		assertEquals("恒信·盐城城投1号集合信托", ((TextView) row(0).findViewById(R.id.cli_Product_nameTv)).getText().toString());
		assertEquals("中泽·汇丰制造流动资金信托", ((TextView) row(1).findViewById(R.id.cli_Product_nameTv)).getText().toString());
		assertEquals(0, count(store.selectTrust_products("2")));
		assertEquals(2, count(store.selectTrust_products()));
		assertEquals(View.GONE, screen.findViewById(R.id.collcdLyt).getVisibility());
		assertEquals("编辑", ((TextView) screen.findViewById(R.id.colleditorTv)).getText().toString());

	}

	@Test
	public void selectAllDeletesEveryRowOfAListLongerThanTheScreen() {
		// Twenty rows don't fit, so select-all must also tick and delete rows that never got a
		// view.
		open(20);
		assertTrue(list.getLastVisiblePosition() < 19);
		tap(R.id.colleditorTv);
		tap(R.id.colltchoose);
		tap(R.id.colltdelete);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(0, count(store.selectTrust_products()));
		assertTrue(AppHost.waitFor(() -> list.getChildCount() == 0));
	}

	/** Scrolls row 0 off the screen and back, so the list draws it again. */
	private void scrollAwayAndBack() {
		// Scrolling to the last row recycles row 0's view; coming back makes the adapter bind it
		// again, which checks the choice lives in the data rather than in the view.
		list.setSelection(list.getCount() - 1);
		assertTrue(AppHost.waitFor(() -> list.getFirstVisiblePosition() > 0));
		list.setSelection(0);
		assertTrue(AppHost.waitFor(() -> list.getFirstVisiblePosition() == 0));
	}

	@Test
	public void aTappedChoiceSurvivesScrollingTheRowAwayAndBack() {
		open(20);
		tap(R.id.colleditorTv);
		tapRow(0);
		scrollAwayAndBack();
		assertTrue(checked(0));
		tap(R.id.colltdelete);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(0, count(store.selectTrust_products("1")));
		assertEquals(19, count(store.selectTrust_products()));

		// after select-all, a row the user unticks stays unticked and is kept
		assertTrue(AppHost.waitFor(() -> list.getChildCount() > 0));
		tap(R.id.colleditorTv);
		tap(R.id.colltchoose);
		tapRow(0);
		scrollAwayAndBack();
		assertFalse(checked(0));
		tap(R.id.colltdelete);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(1, count(store.selectTrust_products("2")));
		assertEquals(1, count(store.selectTrust_products()));
	}
}
