package com.example.cishi;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.widget.TextView;

import com.example.fensanor.collection.collectionActivity;
import com.example.fensanor.contrast.AddContrastSqlService;
import com.example.fensanor.setup.AboutActivity;
import com.example.fensanor.setup.Set_upActivirty;
import com.example.fensanor.setup.UpdataService;
import com.example.stub.StubServer;
import com.fensanor.MySql.CollectionSqlService;
import com.fensanor.MySql.SqlService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the settings screen (更多 → 设置) and the two services nothing in the app starts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private Set_upActivirty screen;

	@Before
	public void setUp() throws Exception {
		AppHost.server();
		AppHost.bindServices();
	}

	@After
	public void tearDown() {
		StubServer.setVersionName(null);
	}

	private static int count(Cursor rows) {
		int n = rows.getCount();
		rows.close();
		return n;
	}

	private void open() {
		screen = Robolectric.buildActivity(Set_upActivirty.class).setup().get();
		AppHost.waitFor(() -> true);
	}

	private void tap(int id) {
		screen.findViewById(id).performClick();
		AppHost.waitFor(() -> true);
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	@Test
	public void clearCacheEmptiesBothStores() {
		AddContrastSqlService contrast = AppHost.contrastStore();
		CollectionSqlService collection = AppHost.collectionStore();
		for (String id : new String[] { "1", "2" }) {
			ContentValues tier = new ContentValues();
			tier.put("Product_ID", id);
			tier.put("incomeId", id + "01");
			assertTrue(contrast.addTrust_products(tier));
			ContentValues product = new ContentValues();
			product.put("product_id", id);
			product.put("security_rating", "0.5");
			assertTrue(collection.addTrust_products(product));
		}
		open();
		tap(R.id.Clear_cacheRly);
		assertEquals(0, count(contrast.selectTrust_products()));
		assertEquals(0, count(collection.selectTrust_products()));
		assertEquals("已经是清除了", message(ShadowAlertDialog.getLatestAlertDialog()));
	}

	@Test
	public void checkUpdateOffersANewerVersionAndEnqueuesItsDownload() {
		StubServer.setVersionName("1.0.2");
		open();
		tap(R.id.Check_updateRly);
		assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("版本更新提示", shadowOf(dialog).getTitle().toString());
		shadowOf(dialog).clickOnItem(0);
		DownloadManager downloads = (DownloadManager) screen.getSystemService(Context.DOWNLOAD_SERVICE);
		assertEquals(1, shadowOf(downloads).getRequestCount());
		DownloadManager.Request request = shadowOf(downloads).getRequest(0);
		assertEquals("http://www.update-server.example/download/fensanor-1.0.2.apk",
				shadowOf(request).getUri().toString());
	}

	@Test
	public void checkUpdateShowsNothingForTheSameVersionAndLatestForABadAnswer() throws Exception {
		StubServer.setVersionName("1.0.1");
		open();
		tap(R.id.Check_updateRly);
		// The check runs on AsyncTask's serial executor: once a later task runs there, it is over.
		AtomicBoolean over = new AtomicBoolean();
		AsyncTask.SERIAL_EXECUTOR.execute(() -> over.set(true));
		assertTrue(AppHost.waitFor(over::get));
		AppHost.waitFor(() -> true);
		assertNull(ShadowDialog.getLatestDialog());

		AtomicReference<String> asked = new AtomicReference<>();
		HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		html.createContext("/", ex -> {
			asked.set(ex.getRequestURI().toString());
			byte[] body = "<html>maintenance</html>".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		html.start();
		String port = System.getProperty("http.proxyPort");
		System.setProperty("http.proxyPort", String.valueOf(html.getAddress().getPort()));
		try {
			tap(R.id.Check_updateRly);
			assertTrue(AppHost.waitFor(() -> ShadowDialog.getLatestDialog() != null));
			assertEquals("已经是最新版本", message(ShadowDialog.getLatestDialog()));
			assertEquals("http://www.update-server.example/android/updateVersion?type=0&version=v1.0.1", asked.get());
		} finally {
			System.setProperty("http.proxyPort", port);
			html.stop(0);
		}
	}

	@Test
	public void aboutShowsTheAppNameAndVersionAndBackCloses() {
		open();
		tap(R.id.suaboutRly);
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class, started).setup().get();
		assertEquals("理财产品", ((TextView) about.findViewById(R.id.about_nameTv)).getText().toString());
		assertEquals("1.0.1", ((TextView) about.findViewById(R.id.about_versionTv)).getText().toString());
		about.findViewById(R.id.about_turnRly).performClick();
		assertTrue(about.isFinishing());

		tap(R.id.set_up_turnRly);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void exitFinishesTheHeldScreensOnlyOnConfirm() {
		DoubleTabHost main = Robolectric.buildActivity(DoubleTabHost.class).setup().get();
		collectionActivity collection = Robolectric.buildActivity(collectionActivity.class).setup().get();
		open();
		tap(R.id.set_up_exitRly);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出吗", message(dialog));
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		AppHost.waitFor(() -> true);
		assertFalse(main.isFinishing() || collection.isFinishing() || screen.isFinishing());

		tap(R.id.set_up_exitRly);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AppHost.waitFor(() -> true);
		assertTrue(main.isFinishing() && collection.isFinishing() && screen.isFinishing());
	}

	@Test
	public void theServicesWorkWhenTheHostStartsThem() {
		StubServer.setVersionName("1.0.2");
		Robolectric.setupService(UpdataService.class);
		assertTrue(AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null));
		assertEquals("版本更新提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		SqlService trust = Robolectric.setupService(SqlService.class);
		for (String name : new String[] { "城投1号", "城投2号" }) {
			ContentValues row = new ContentValues();
			row.put("product_name", name);
			row.put("videopath", name + ".mp4");
			assertTrue(trust.addTrust_products(row));
		}
		ContentValues renamed = new ContentValues();
		renamed.put("product_name", "城投3号");
		assertEquals(1, trust.updataTrust_products("城投2号.mp4", renamed));
		assertTrue(trust.deleteTrust_products("城投1号"));
		assertFalse(trust.deleteTrust_products("城投1号"));
		Cursor rows = trust.selectTrust_products();
		assertTrue(rows.moveToFirst());
		assertEquals(1, rows.getCount());
		assertEquals("城投3号", rows.getString(rows.getColumnIndex("product_name")));
		rows.close();
	}
}
