/*
 * Checks the pieces every screen relies on. After AppHost.bindServices, the contrast and
 * collection stores accept inserted ContentValues and return them through their select queries.
 * After AppHost.server, GetPostUtil.sendGet returns the JSON body for a known path and an empty
 * string for an unknown path or a refused connection.
 */
package com.example.cishi;

import android.content.ContentValues;
import android.database.Cursor;

import com.example.fensanor.contrast.AddContrastSqlService;
import com.example.ioxewab.GetPostUtil;
import com.fensanor.MySql.CollectionSqlService;


import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The parts every screen shares: the bound services, and HTTP through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HostTest {

	@Test
	public void servicesBoundByActionStoreAndReadRows() {
		AppHost.bindServices();
		AddContrastSqlService contrast = AppHost.contrastStore();
		ContentValues tier = new ContentValues();
		tier.put("product_name", "城投一号");
		tier.put("Product_category", "0");
		tier.put("Time_limit", "24");
		tier.put("Initial_capital", "100");
		tier.put("incomeId", "101");
		tier.put("Product_ID", "1");
		assertTrue(contrast.addTrust_products(tier));
		// The tier row is looked up by its Product_ID, "1", and column 0 of the first row must be
		// the incomeId stored with it, "101".
		Cursor rows = contrast.selectTrust_income_ID("1");
		assertTrue(rows.moveToFirst());
		assertEquals("101", rows.getString(0));

		CollectionSqlService collection = AppHost.collectionStore();
		ContentValues product = new ContentValues();
		product.put("product_id", "2");
		product.put("security_rating", "0.8");
		product.put("product_name", "地产二号");
		product.put("Investment_field", "Real_estateProducts_detailActivity");
		assertTrue(collection.addTrust_products(product));
		assertEquals(1, collection.selectTrust_products("2").getCount());
	}

	@Test
	public void getPostUtilAnswersThroughTheStandInAndEmptyOnFailure() throws Exception {
		AppHost.server();
		// The companies path answers a JSON array whose first object carries shortName.
		JSONArray companies = new JSONArray(GetPostUtil.sendGet("http://api.products.example/android/companys", ""));
		assertTrue(companies.length() > 0);
		assertTrue(companies.getJSONObject(0).has("shortName"));
		assertEquals("", GetPostUtil.sendGet("http://api.products.example/android/no_such_path", ""));
		// A connection to port 1 on the loopback address must also give "" rather than throw.
		assertEquals("", GetPostUtil.sendGet("http://127.0.0.1:1/android/companys", ""));
	}
}
