/*
 * Robolectric tests for DoubleTabHost: before each test, AppHost.server() and
 * AppHost.bindServices() run, and then the host activity is built and set up. The tab() helper
 * reads whichever activity the host's LocalActivityManager currently shows. One test clicks the
 * radio buttons and checks which embedded activity and view each one brings up. The other opens
 * the 更多 dialog once per item and checks the intent that each item starts.
 */
package com.example.cishi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioButton;

import com.example.fensanor.Fknowledge.FknowledegeActivity;
import com.example.fensanor.all_product.All_productActivity;
import com.example.fensanor.collection.collectionActivity;
import com.example.fensanor.contrast.ContrastActivity;
import com.example.fensanor.setup.Set_upActivirty;
import com.fensanor.Homepage.HomepageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: DoubleTabHost, its tabs and its 更多 menu. */
@RunWith(RobolectricTestRunner.class)
public class DoubleTabHostTest {
	private DoubleTabHost host;

	@Before
	public void start() throws Exception {
		AppHost.server();
		AppHost.bindServices();
		host = Robolectric.buildActivity(DoubleTabHost.class).setup().get();
	}

	/**
	 * The current tab is an activity embedded by the host, not the host itself, so view lookups
	 * for tab content go through it.
	 */
	private Activity tab() {
		return host.getLocalActivityManager().getCurrentActivity();
	}

	@Test
	public void radioBarSwitchesTheTabs() {
		assertTrue(tab() instanceof HomepageActivity);
		// Waits until the homepage list has more than its two non-data rows, so the shown check
		// below runs on a loaded list.
		AppHost.waitFor(() -> ((ListView) tab().findViewById(R.id.homepageLV)).getCount() > 2);
		assertTrue(tab().findViewById(R.id.homepageLV).isShown());

		((RadioButton) host.findViewById(R.id.Inf_knowledgeRbt)).performClick();
		// The button ids do not match the screens they open: Inf_knowledgeRbt leads to
		// All_productActivity, and My_collectionRbt leads to FknowledegeActivity.
		assertTrue(tab() instanceof All_productActivity);
		assertTrue(tab().findViewById(R.id.all_productTAB).isShown());

		((RadioButton) host.findViewById(R.id.My_collectionRbt)).performClick();
		assertTrue(tab() instanceof FknowledegeActivity);
		assertTrue(tab().findViewById(R.id.new_RaG).isShown());

		((RadioButton) host.findViewById(R.id.Weal_manage_productsRbt)).performClick();
		assertTrue(tab() instanceof HomepageActivity);
		assertTrue(tab().findViewById(R.id.homepageLV).isShown());
	}

	@Test
	public void moreMenuOpensEachScreen() {
		// The order here must follow the dialog's item order, because index item is both the
		// clicked position and the expected screen.
		Class<?>[] screens = { collectionActivity.class, ScreeningActivity.class, ContrastActivity.class,
				Set_upActivirty.class };
		for (int item = 0; item < screens.length; item++) {
			// The menu is opened again on every pass and the newest dialog is fetched, so each
			// item is clicked on a fresh menu.
			host.findViewById(R.id.moreRbt).performClick();
			AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
			shadowOf(menu).clickOnItem(item);
			// getNextStartedActivity takes intents off the queue in order, so each pass reads the
			// intent its own click started.
			Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(screens[item].getName(), started.getComponent().getClassName());
		}
	}
}
