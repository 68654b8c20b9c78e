/*
 * Tests the three product detail screens (infrastructure, real estate and other) and the fixed
 * Products_detailActivity. Each Screen bundles a screen class, a product id the server answers
 * for, and the view ids the tests touch, so one loop runs the same checks on all three screens.
 * load opens a screen with a productId extra and waits until its content view turns visible, which
 * follows the parsing of the server's answer. The tests check the texts and tier lists shown, the
 * collection and comparison rows the check boxes write, the call and reservation intents, the
 * adapters' handling of recycled rows, and that an unknown product leaves the screen hidden.
 */
package com.example.cishi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.fensanor.Products_detail.OtherProducts_detailActivity;
import com.example.fensanor.Products_detail.Products_detailActivity;
import com.example.fensanor.Products_detail.Real_estateProducts_detailActivity;
import com.example.fensanor.Products_detail.infrastructure_Products_detailActivity;
import com.example.fensanor.Products_detail.products_detailAdapter;
import com.example.fensanor.Products_detail.products_detaillvthreeAdapter;
import com.example.fensanor.Products_detail.products_detailratingAdapter;
import com.example.fensanor.contrast.AddContrastSqlService;
import com.example.fensanor.contrast.ContrastActivity;
import com.example.fensanor.customer_information.customer_informationAvtivity;
import com.fensanor.MySql.CollectionSqlService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: the product detail screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

	/** One detail screen: its class, a product of its kind, and the ids its code reads. */
	private static final class Screen {
		final Class<? extends Activity> type;
		final String productId;
		final int content, name, tiers, collectLy, collectCb, phone, reserve, back;

		Screen(Class<? extends Activity> type, String productId, int... ids) {
			this.type = type;
			this.productId = productId;
			// The ids must come in the order content, name, tiers, collectLy, collectCb, phone,
			// reserve, back. Their count is not checked, so fewer than eight throws
			// ArrayIndexOutOfBoundsException.
			content = ids[0]; name = ids[1]; tiers = ids[2]; collectLy = ids[3];
			collectCb = ids[4]; phone = ids[5]; reserve = ids[6]; back = ids[7];
		}
	}

	private static final Screen INFRA = new Screen(infrastructure_Products_detailActivity.class, "1",
			R.id.iftpdySV, R.id.infrastructureproducts_Product_nameTv, R.id.infrastructureReturnslist_lv,
			R.id.infcollectionLy, R.id.infcollectionCb, R.id.infrastructureproducts_phone, R.id.ipreservation_btn,
			R.id.infrastructure_detail_turnRly);
	private static final Screen REALTY = new Screen(Real_estateProducts_detailActivity.class, "2",
			R.id.retpySlV, R.id.re_Product_nameTv, R.id.reReturnslist_lv, R.id.realcollectionLy,
			R.id.realcollectionCb, R.id.reproducts_phone, R.id.reepservation_btn, R.id.reproducts_detail_turnRly);
	private static final Screen OTHER = new Screen(OtherProducts_detailActivity.class, "3",
			R.id.otpddyScV, R.id.products_Product_nameTv, R.id.Returnslist_lv, R.id.othercollectionLy,
			R.id.othercollectionCb, R.id.otherproducts_phone, R.id.otherreservation_btn,
			R.id.otherproducts_detail_turnRly);
	/**
	 * The order of SCREENS fixes the index i that the per-screen expected arrays in the tests rely
	 * on.
	 */
	private static final Screen[] SCREENS = { INFRA, REALTY, OTHER };

	@Before
	public void setUp() throws Exception {
		AppHost.server();
		AppHost.bindServices();
	}

	private static Activity open(Screen s, String productId) {
		// The screen takes the product to fetch from the productId extra.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), s.type).putExtra("productId", productId);
		return Robolectric.buildActivity(s.type, intent).setup().get();
	}

	/** Opens the screen and waits until its content is shown (after parsing the stand-in's answer). */
	private static Activity load(Screen s) {
		Activity a = open(s, s.productId);
		// The screen's simple name is the failure message, so a timeout tells which screen never
		// showed its content.
		assertTrue(s.type.getSimpleName(),
				AppHost.waitFor(() -> a.findViewById(s.content).getVisibility() == View.VISIBLE));
		return a;
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	private static View row(ListView list, int position) {
		// Passing a null convertView builds a fresh row, so its texts come only from the adapter's
		// data.
		return list.getAdapter().getView(position, null, list);
	}

	private static CollectionSqlService collection() {
		return AppHost.collectionStore();
	}

	private static AddContrastSqlService contrast() {
		return AppHost.contrastStore();
	}

	@Test
	public void eachScreenShowsItsProductAndIncomeTiers() {
		String[] names = { "恒信·盐城城投1号集合信托", "安泰·苏州金鸡湖住宅开发信托", "中泽·汇丰制造流动资金信托" };
		// Each firstTier row holds initial capital, time limit and earnings, in the order the
		// assertions read them.
		String[][] firstTier = { { "100", "24", "9.2" }, { "50", "18", "8.6" }, { "100", "12", "10.3" } };
		int[] tierCount = { 2, 3, 2 };
		// the trust company's net assets are the issuer's, the financier's row keeps its own
		int[] trustAssets = { R.id.ipdtcnetassetstv, R.id.repdtcnetassetstv, R.id.opdtcnetassetstv };
		int[] financier = { R.id.ipdFalysisLv, R.id.repdFinanciers_analysissisLv, R.id.opdFinanciers_analysissisLv };
		// The first value is the trust company's net assets in their own TextView; the second is
		// row 1 of the financier list.
		String[][] netAssets = { { "186.5亿", "27.3亿" }, { "142.3亿", "34.6亿" }, { "97.8亿", "41.9亿" } };
		for (int i = 0; i < SCREENS.length; i++) {
			Screen s = SCREENS[i];
			Activity a = load(s);
			assertEquals(names[i], text(a.getWindow().getDecorView(), s.name));
			ListView tiers = a.findViewById(s.tiers);
			assertEquals(tierCount[i], tiers.getAdapter().getCount());
			View first = row(tiers, 0);
			assertEquals(firstTier[i][0], text(first, R.id.otheritempdInitial_capital));
			assertEquals(firstTier[i][1], text(first, R.id.otheritempdTime_limittv));
			assertEquals(firstTier[i][2], text(first, R.id.otheritempdearnings));
			// The tier list must end up with a positive layout height set for its rows.
			assertTrue(tiers.getLayoutParams().height > 0);
			assertEquals(netAssets[i][0], text(a.getWindow().getDecorView(), trustAssets[i]));
			assertEquals(netAssets[i][1], text(row(a.findViewById(financier[i]), 1), R.id.products_detaillvcontentTv));
			// Only the other and real estate screens have extra rows checked here: the first basic
			// situation row, and the local house price in the repayment source list.
			if (s == OTHER) {
				assertEquals("工商企业类", text(row(a.findViewById(R.id.otherpdBasic_situationLv), 0),
						R.id.products_detaillvcontentTv));
			} else if (s == REALTY) {
				View price = row(a.findViewById(R.id.repdSource_repaymentLv), 1);
				assertEquals("当地房价:", text(price, R.id.products_detaillvnameTv));
				assertEquals("16500元/平方米", text(price, R.id.products_detaillvcontentTv));
			}
		}
	}

	@Test
	public void infrastructureScreenFillsStarsStateListsAndLogo() {
		Activity a = load(INFRA);
		assertEquals("恒信国际信托有限公司", text(a.getWindow().getDecorView(), R.id.infrastructureissuerTv));
		// The issuer's rating bar shows five full stars, with zero tolerance.
		assertEquals(5f, ((RatingBar) a.findViewById(R.id.infrastructurehpcommission_ratingbar)).getRating(), 0);
		assertEquals("在售", text(a.getWindow().getDecorView(), R.id.infrastructurepdCollect_progressBartv));
		ListView basic = a.findViewById(R.id.infrastructurepdBasic_situationLv);
		assertEquals("按季付息", text(row(basic, 2), R.id.products_detaillvcontentTv));
		ListView measures = a.findViewById(R.id.infrastructureCpmeasuresanalysisLv);
		assertEquals("53.5亿", text(row(measures, 1), R.id.pdfinanciers_analysisdetailscontent));
		ImageView logo = a.findViewById(R.id.infrastructureIV);
		// The logo loads asynchronously and must end as a drawable not created from the
		// defaultlogo resource.
		assertTrue(AppHost.waitFor(() -> logo.getDrawable() != null));
		assertTrue(shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.defaultlogo);
	}

	@Test
	public void collectionBoxAddsThenRemovesAndShowsOnOpen() {
		// Each pass starts with no collected rows, as the first assertFalse requires, and removes
		// its own row before ending, which leaves the table empty for the next screen.
		for (Screen s : SCREENS) {
			Activity a = load(s);
			CheckBox box = a.findViewById(s.collectCb);
			assertFalse(box.isChecked());
			// Tapping the layout, not the box, ticks the box and stores one row whose
			// Investment_field is the screen class's simple name.
			a.findViewById(s.collectLy).performClick();
			assertTrue(box.isChecked());
			assertEquals("已添加收藏", ShadowToast.getTextOfLatestToast());
			Cursor rows = collection().selectTrust_products();
			assertTrue(rows.moveToFirst());
			assertEquals(1, rows.getCount());
			assertEquals(s.productId, rows.getString(rows.getColumnIndex("product_id")));
			// the collection screen reopens the product in the screen named here
			assertEquals(s.type.getSimpleName(), rows.getString(rows.getColumnIndex("Investment_field")));

			// A second instance of the same screen reads the stored row and opens with its box
			// already ticked.
			Activity again = load(s);
			assertTrue(((CheckBox) again.findViewById(s.collectCb)).isChecked());
			// The tap goes to the first instance, a: its box unticks and the row is deleted.
			a.findViewById(s.collectLy).performClick();
			assertFalse(box.isChecked());
			assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
			assertEquals(0, collection().selectTrust_products().getCount());
		}
	}

	@Test
	public void tickingATierAddsItToTheComparisonAndUntickingRemovesIt() {
		String[] category = { "基础设施类", "非基础设施类", "非基础设施类" };
		for (int i = 0; i < SCREENS.length; i++) {
			Screen s = SCREENS[i];
			Activity a = load(s);
			ListView tiers = a.findViewById(s.tiers);
			// Tapping position 1 ticks the second tier. Its stored incomeId is the product id
			// followed by "02" (product "2" gives "202"). Only the infrastructure screen stores
			// 基础设施类, and the tap also starts ContrastActivity.
			tiers.performItemClick(row(tiers, 1), 1, 1);
			Cursor stored = contrast().selectTrust_products();
			assertTrue(stored.moveToLast());
			assertEquals(s.productId + "02", stored.getString(stored.getColumnIndex("incomeId")));
			assertEquals(category[i], stored.getString(stored.getColumnIndex("Product_category")));
			assertEquals(ContrastActivity.class.getName(),
					shadowOf(a).getNextStartedActivity().getComponent().getClassName());

			// A fresh screen ticks tier boxes from the stored comparison rows, so only position 1
			// is ticked. Tapping it again removes the row, leaving none for this product id.
			ListView reopened = load(s).findViewById(s.tiers);
			assertFalse(((CheckBox) row(reopened, 0).findViewById(R.id.pdadditemcontrastBtn)).isChecked());
			assertTrue(((CheckBox) row(reopened, 1).findViewById(R.id.pdadditemcontrastBtn)).isChecked());
			reopened.performItemClick(row(reopened, 1), 1, 1);
			assertEquals(0, contrast().selectTrust_income_ID(s.productId).getCount());
		}
	}

	@Test
	public void phoneDialsReservationOffersCallAndFormAndBackCloses() {
		for (Screen s : SCREENS) {
			Activity a = load(s);
			// The phone view starts an ACTION_CALL intent with a tel URI.
			a.findViewById(s.phone).performClick();
			Intent call = shadowOf(a).getNextStartedActivity();
			assertEquals(Intent.ACTION_CALL, call.getAction());
			assertEquals("tel", call.getData().getScheme());
			Intent form = reserve(a, s.reserve);
			// The form receives the product id and the product name exactly as the screen shows
			// it.
			assertEquals(s.productId, form.getStringExtra("productId"));
			assertEquals(text(a.getWindow().getDecorView(), s.name), form.getStringExtra("productname"));
			a.findViewById(s.back).performClick();
			assertTrue(a.isFinishing());
		}
	}

	/** Taps the reservation button: 电话预约 calls, 在线预约咨询 opens the customer form. */
	private static Intent reserve(Activity a, int button) {
		// Each choice needs its own tap on the button, and getLatestAlertDialog then returns the
		// newly shown dialog. Item 0 must start a call, item 1 the customer form.
		a.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("电话预约", shadowOf(dialog).getItems()[0].toString());
		shadowOf(dialog).clickOnItem(0);
		assertEquals(Intent.ACTION_CALL, shadowOf(a).getNextStartedActivity().getAction());
		a.findViewById(button).performClick();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("在线预约咨询", shadowOf(dialog).getItems()[1].toString());
		shadowOf(dialog).clickOnItem(1);
		Intent form = shadowOf(a).getNextStartedActivity();
		assertEquals(customer_informationAvtivity.class.getName(), form.getComponent().getClassName());
		return form;
	}

	@Test
	public void sunshinePrivateScreenShowsLabelsTogglesAndReservation() {
		// Built without extras, this screen fills its lists from fixed labels, and checking each
		// of its two radio buttons shows a toast.
		Activity a = Robolectric.buildActivity(Products_detailActivity.class).setup().get();
		assertEquals("产品期限:", text(row(a.findViewById(R.id.pdone_Lv), 0), R.id.produrts_itemLeftoneTv));
		assertEquals("融资方:", text(row(a.findViewById(R.id.products_detaillv), 0), R.id.products_detaillvnameTv));
		assertEquals("融资人情况:", text(row(a.findViewById(R.id.products_detaillvthreelv), 0), R.id.Product_situationname));
		((RadioButton) a.findViewById(R.id.pdcollectionBtn)).setChecked(true);
		assertEquals("添加进了收藏", ShadowToast.getTextOfLatestToast());
		((RadioButton) a.findViewById(R.id.pdaddcontrastBtn)).setChecked(true);
		assertEquals("添加进了对比", ShadowToast.getTextOfLatestToast());
		reserve(a, R.id.reservation_btn);
	}

	private static ArrayList<String> list(String... items) {
		// The adapters are given mutable ArrayList copies of the items.
		return new ArrayList<String>(Arrays.asList(items));
	}

	@Test
	public void summarySituationAndRatingRowsShowTheirContentAlsoWhenRecycled() {
		Activity a = Robolectric.buildActivity(Products_detailActivity.class).setup().get();
		String[] names = { "甲:", "乙:" };
		// The detached ListView serves only as the parent argument of getView.
		ListView parent = new ListView(a);
		BaseAdapter summary = new products_detailAdapter(names, list("12个月", "100万"), names, list("9.5%", "5亿"), a);
		View first = summary.getView(0, null, parent);
		assertEquals("12个月", text(first, R.id.produrts_itemLefttwoTv));
		assertEquals("9.5%", text(first, R.id.produrts_itemRighttwoTv));
		// Passing row 0's view as convertView checks that a recycled view is refilled with row 1's
		// values rather than keeping row 0's.
		View second = summary.getView(1, first, parent);
		assertEquals("100万", text(second, R.id.produrts_itemLefttwoTv));
		assertEquals("5亿", text(second, R.id.produrts_itemRighttwoTv));

		BaseAdapter situation = new products_detaillvthreeAdapter(names, list("资产良好", "抵押充足"), names, list("4", "2"), a);
		first = situation.getView(0, null, parent);
		assertEquals("资产良好", text(first, R.id.Product_situationcontent));
		// The situation ratings "4" and "2" are shown as 4 and 2 stars.
		assertEquals(4f, ((RatingBar) first.findViewById(R.id.products_detailratingbaritem)).getRating(), 0);
		second = situation.getView(1, first, parent);
		assertEquals("抵押充足", text(second, R.id.Product_situationcontent));
		assertEquals(2f, ((RatingBar) second.findViewById(R.id.products_detailratingbaritem)).getRating(), 0);

		// The rating adapter is checked only with fresh views.
		BaseAdapter rating = new products_detailratingAdapter(names, list("3", "5"), a);
		assertEquals(3f, ((RatingBar) rating.getView(0, null, parent).findViewById(R.id.products_detailratingbaritem)).getRating(), 0);
		assertEquals(5f, ((RatingBar) rating.getView(1, null, parent).findViewById(R.id.products_detailratingbaritem)).getRating(), 0);
	}

	@Test
	public void unknownProductLeavesTheScreenHiddenWithoutACrash() throws Exception {
		for (Screen s : SCREENS) {
			Activity a = open(s, "999");
			// The private response field holds the raw answer body; polling it shows when the
			// answer for "999" has arrived.
			Field response = s.type.getDeclaredField("response");
			response.setAccessible(true);
			// the stand-in answers {}: the parse fails, the content stays hidden, back still closes
			assertTrue(AppHost.waitFor(() -> "{}".equals(get(response, a))));
			// settle gives the failed parse time to finish before the visibility checks.
			AppHost.settle(100);
			assertEquals(View.GONE, a.findViewById(s.content).getVisibility());
			assertEquals(View.GONE, a.findViewById(s.reserve).getVisibility());
			a.findViewById(s.back).performClick();
			assertTrue(a.isFinishing());
		}
	}

	private static Object get(Field field, Object owner) {
		// Turns the checked IllegalAccessException into an AssertionError, so the read can sit
		// inside the waitFor lambda.
		try {
			return field.get(owner);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}
}
