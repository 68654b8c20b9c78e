/*
 * Shows the detail page of one non-infrastructure product, identified by the "productId" intent
 * extra. onCreate binds two local database services, hides the scroll view and the reservation
 * button, and starts a background request for the product JSON. datahandler parses the response on
 * the main thread into string fields and parallel lists. adphandler then calls Adddata, which
 * fills the views, builds four list adapters and reveals the page. The contrast service supplies
 * this product's stored income ids and records returns rows the user picks for comparison. The
 * collection service sets and toggles the favourite checkbox.
 */
package com.example.fensanor.Products_detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fensanor.Homepage.hpViewHolder;
import com.fensanor.MySql.CollectionSqlService;
import com.example.fensanor.contrast.AddContrastSqlService;
import com.example.fensanor.contrast.ContrastActivity;
import com.example.fensanor.contrast.Compare_columnActivity;
import com.example.fensanor.customer_information.customer_informationAvtivity;
import com.example.cishi.R;
import com.example.imageactivity.AsyncImageLoader;
import com.example.ioxewab.GetPostUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity itself handles clicks for the reservation button and the back area, and onClick
 * tells them apart by view id.
 */
public class OtherProducts_detailActivity extends Activity implements
		View.OnClickListener {

	private LinearLayout products_phone;
	private CheckBox othercollectionCb;
	private LinearLayout othercollectionLy;
	private ScrollView otpddyScV;
	private ImageView opdIV;
	private RelativeLayout otherproducts_detail_turnRly;
	private TextView infrastructureproducts_Product_nameTv;//产品名称
	private TextView infrastructureissuerTv;//发行方
	private RatingBar infrastructurehpcommission_ratingbar;//风险等级
	private TextView infrastructureproducts_detailreview;//产品点评
	private TextView infrastructurepdCollect_progressBartv;//募集进度
	private RatingBar ipdFa_ratingbar;//融资方分析
	private TextView ipdFa_analysisTv;//融资方分析
	private RatingBar ipdCm_ratingbar;//增信措施
	private TextView ipdCm_analysisTv;//增信措施
	private TextView infrastructurepdCapital_USESTv;
	private TextView infrastructurepdSource_repaymentTv;
	private RatingBar ipdtrust_companysituation_ratingbar;
	private TextView ipdtrustcompanycontenttv,ipdtcnetassetstv,ipdtrust_companysizetv;
	private ListView Returns_lv;		//预期收益列表
	private ListView otherpdBasic_situationLv;//产品概况
	private ListView opdFinanciers_analysissisLv;//融资方分析
	private ListView CpmeasuresanalysisLv;//增信措施
	private Button reservation_btn;//预约购买
	
	
	/**
	 * otherInitial_capital, otherTime_limit, otherearnings and earningsId are filled in one loop,
	 * so the same index always describes the same income entry; the returns list and its click
	 * handler rely on that.
	 */
	private ArrayList<String> otherInitial_capital=new ArrayList<String>();
	private ArrayList<String> otherTime_limit=new ArrayList<String>();
	private ArrayList<String> otherearnings=new ArrayList<String>();
	
	/**
	 * Holds values in the order of products_detaillvname (field, scale, interest method), so the
	 * adapter can pair label and value by index.
	 */
	private ArrayList<String> products_detaillvcontent = new ArrayList<String>();
	
	//增信措施分析名称
	private String[] pdfinanciers_analysisname = {"抵押情况", "第三方责任担保",
			"股权质押详情" };
	/**
	 * Name, description and rate lists below all follow the order mortgage, third-party guarantee,
	 * share pledge, matching the label arrays pdfinanciers_analysisname and
	 * pdfinanciers_analysisdetails.
	 */
	private ArrayList<String> pdfinanciers_analysisnamecontent = new ArrayList<String>();
	private String[] pdfinanciers_analysisdetails = { "抵押率：","净资产：","质押率：" };
	private ArrayList<String> pdfinanciers_analysisdescribe = new ArrayList<String>();//描述
	private ArrayList<String> pdfinanciers_analysisdetailscontent = new ArrayList<String>();
	
	/**
	 * Labels paired by index with products_detaillvcontent in the product overview list.
	 */
	private String[] products_detaillvname = { "投资领域:", "发行规模:", "付息方式:"};
	/**
	 * Five labels paired by index with the five values parseJsonMulti adds to
	 * opdFinanciersproducts_detaillvcontent.
	 */
	private String[] opdFinanciersproducts_detaillvname = { "融资方名称:", "融资方净资产:",
			"融资方资产负载率:", "流动率:", "速动率:" };
	private ArrayList<String> opdFinanciersproducts_detaillvcontent = new ArrayList<String>();

	
	// 数据库
	private AddContrastSqlService SqlService;
	/**
	 * Assigned only in collectionconn.onServiceConnected; stays null until the collection service
	 * connects.
	 */
	private CollectionSqlService collectionServer;

	/**
	 * Income ids from the server response, one per returns row.
	 */
	private ArrayList<String> earningsId = new ArrayList<String>();// 收益主键id
	/**
	 * Income ids already saved in the contrast table for this product, read from the contrast
	 * service when it connects and handed to the returns adapter.
	 */
	private ArrayList<String> incomeId = new ArrayList<String>();// 收益表外键id
	/**
	 * Stored as the product category in every row this screen adds to the contrast table.
	 */
	private String product_type="非基础设施类";
	private String productId;
	private String logoPath, name, productRate, comprehensiveEvaluation,
			scale, investmentField, interestMethod, financStrengthStar,
			moneyInto, creditEnhancingMeasuresStar, sourceOfRepayment,measuresToIncreaseTrust, localFinancStar,financAnalysis,
			organizationName, externalEvaluate, shortName, netAsset,mapProductScale;
	private String sellingSchedule;// 销售进度
	private String name_financiers, financNetAsset, assetLiability, turnoverRate, quickRate;// 融资方详情
	private String mortgagedname,description,mortgageRate;//以抵押物
	private String pledgename,pledgedescription,pledgeRate;// 股权质押详情
	private String Secured_partyname,Secured_partydescription,Secured_partynetAsset;// 第三方责任担保
	
	
	private products_detaillvAdapter otherpdBasic_situationAdapter;//产品概况
	private products_detaillvAdapter opdFinanciers_analysissisAdapter;//融资方分析
	private pdfinanciers_analysisAdapter pdfinanciers_analysisAdapter;
	private ReturnslistAdapter returnslistAdapter;

	private String response;
	private String weburl;

	// 城市数据
	private String homecity, homearea, homeprovince;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 去除title
		setContentView(R.layout.otherproducts_detailly);
		//数据库的绑定
		Intent mIntent = new Intent("android.intent.YY.ACSS");
		// BIND_AUTO_CREATE starts the service if needed. The binding result arrives asynchronously
		// in conn, and onDestroy unbinds it.
		bindService(mIntent, conn, BIND_AUTO_CREATE);
		
		Intent CollectionIntent = new Intent("android.intent.MSQL.CSLS");

		// Second binding, handled by collectionconn; it is also released in onDestroy.
		bindService(CollectionIntent, collectionconn, BIND_AUTO_CREATE);
	
		productId = getIntent().getStringExtra("productId");
		find();
		// The page stays hidden until aadadapter has set every list adapter, so no half-filled
		// content shows while the request runs.
		otpddyScV.setVisibility(View.GONE);
		reservation_btn.setVisibility(View.GONE);
		// The network call runs off the main thread. Its result reaches the UI through datahandler
		// and then adphandler.
		connectInternet();
		reservation_btn.setOnClickListener(this);
		otherproducts_detail_turnRly.setOnClickListener(this);
		//电话的拨打
		products_phone.setOnClickListener(new View.OnClickListener() {
			
			// Starts a direct call with ACTION_CALL, which needs the CALL_PHONE permission.
			@Override
			public void onClick(View v) {
				Intent intent =new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:4000000000"));
				startActivity(intent);
			}
		});
		Returns_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ContentValues values = new ContentValues();
				// Each row view carries a hpViewHolder as its tag, and its checkbox holds the
				// row's contrast state.
				hpViewHolder hol = (hpViewHolder) view.getTag();
				hol.pdaddcontrastBtn.toggle();
				// The selection map is static on ReturnslistAdapter, keyed by row position, so the
				// adapter redraws rows from this state after the invalidate call.
				ReturnslistAdapter.getIsSelected1().put(position,
						hol.pdaddcontrastBtn.isChecked());
				returnslistAdapter.notifyDataSetInvalidated();
				// A checked row is written to the contrast table with its income id and terms from
				// the same index, then the comparison screen opens. An unchecked row deletes the
				// row for this product and income id.
				if (ReturnslistAdapter.getIsSelected1().get(position)) {
					values.put("product_name", name);
					values.put("Product_category", product_type);
					values.put("Product_ID", productId);
					values.put("incomeId", earningsId.get(position));
					values.put("Time_limit", otherTime_limit.get(position));
					values.put("Initial_capital", otherInitial_capital.get(position));
					SqlService.addTrust_products(values);
					Intent mIntent = new Intent(
							OtherProducts_detailActivity.this,
							ContrastActivity.class);
					startActivity(mIntent);
					overridePendingTransition(R.anim.in_from_right,
							R.anim.out_to_left);
				} else {
					SqlService.deleteTrust_productsID(productId,
							earningsId.get(position));
				}
			}

		});
	}
	
	/**
	 * Attaches each adapter, then resizes each ListView to its full content height with
	 * Utility.setLvHeight, since the lists sit inside a ScrollView. Only after that are the scroll
	 * view and reservation button made visible.
	 */
	private void aadadapter() {
		Returns_lv.setAdapter(returnslistAdapter);
		Utility.setLvHeight(Returns_lv);
		otherpdBasic_situationLv.setAdapter(otherpdBasic_situationAdapter);
		Utility.setLvHeight(otherpdBasic_situationLv);
		opdFinanciers_analysissisLv.setAdapter(opdFinanciers_analysissisAdapter);
		Utility.setLvHeight(opdFinanciers_analysissisLv);
		CpmeasuresanalysisLv.setAdapter(pdfinanciers_analysisAdapter);
		Utility.setLvHeight(CpmeasuresanalysisLv);
		otpddyScV.setVisibility(View.VISIBLE);
		reservation_btn.setVisibility(View.VISIBLE);

	}

	/**
	 * Looks up every view from the layout. It must run before anything in onCreate touches a view
	 * field.
	 */
	private void find() {
		products_phone=(LinearLayout) findViewById(R.id.otherproducts_phone);
		othercollectionLy=(LinearLayout)findViewById(R.id.othercollectionLy);
		otpddyScV=(ScrollView) findViewById(R.id.otpddyScV);
		opdIV=(ImageView) findViewById(R.id.opdIV);
		otherproducts_detail_turnRly=(RelativeLayout)findViewById(R.id.otherproducts_detail_turnRly);
		infrastructureproducts_Product_nameTv=(TextView) findViewById(R.id.products_Product_nameTv);
		infrastructureissuerTv=(TextView) findViewById(R.id.issuerTv);
		othercollectionCb=(CheckBox) findViewById(R.id.othercollectionCb);
		infrastructurehpcommission_ratingbar=(RatingBar) findViewById(R.id.hpcommission_ratingbar);
		infrastructureproducts_detailreview=(TextView) findViewById(R.id.products_detailreview);
		infrastructurepdCollect_progressBartv=(TextView) findViewById(R.id.pdCollect_progressBartv);
		ipdFa_ratingbar=(RatingBar) findViewById(R.id.opdFinanciers_analysis_ratingbar);
		ipdFa_analysisTv=(TextView) findViewById(R.id.opdFinanciers_analysis_analysisTv);
		ipdCm_ratingbar=(RatingBar) findViewById(R.id.otherCm_analysis_ratingbar);
		ipdCm_analysisTv=(TextView) findViewById(R.id.opdCm_analysisTv);
		infrastructurepdCapital_USESTv=(TextView) findViewById(R.id.opdCapital_USESTv);
		infrastructurepdSource_repaymentTv=(TextView) findViewById(R.id.opdSource_repaymentTv);
		ipdtrust_companysituation_ratingbar=(RatingBar)findViewById(R.id.opdtrust_companysituation_ratingbar);
		ipdtrustcompanycontenttv=(TextView) findViewById(R.id.opdtrustcompanycontenttv);
		ipdtcnetassetstv=(TextView) findViewById(R.id.opdtcnetassetstv);
		ipdtrust_companysizetv=(TextView) findViewById(R.id.opdtrust_companysizetv);
		Returns_lv=(ListView) findViewById(R.id.Returnslist_lv);
		otherpdBasic_situationLv=(ListView) findViewById(R.id.otherpdBasic_situationLv);
		opdFinanciers_analysissisLv=(ListView) findViewById(R.id.opdFinanciers_analysissisLv);
		CpmeasuresanalysisLv=(ListView) findViewById(R.id.oCpmeasuresanalysisLv);
		reservation_btn=(Button)findViewById(R.id.otherreservation_btn);
		
	}

	// 获取JSON数据的方法
	public void parseJsonMulti(String strResult) {
		// Each block is read by key from a fresh parse of the same string. If any of the eight
		// keys is missing, a JSONException skips everything below, adphandler is never signalled,
		// and the page stays hidden.
		try {
			JSONObject jsonObjs = new JSONObject(strResult).getJSONObject("product");
			Log.i("-----------------", "---------------");
			JSONObject jsonObjsissuer = new JSONObject(strResult).getJSONObject("issuer");
			JSONArray jsonObjsincome = new JSONObject(strResult).getJSONArray("incomeList");
			// The productSellExtend block is only looked up, so its absence still throws and
			// aborts parsing.
			new JSONObject(strResult).getJSONObject("productSellExtend");
			JSONObject jsonObjsfinanc = new JSONObject(strResult).getJSONObject("financ");
			JSONObject jsonObjsactualMortgages  = new JSONObject(strResult).getJSONObject("actualMortgages");
			JSONObject jsonObjspledgeStock  = new JSONObject(strResult).getJSONObject("pledgeStock");
			JSONObject jsonObjsjointLiability =new JSONObject(strResult).getJSONObject("jointLiability");
			Log.i("11111111", "11111111111");
			// 产品详情
			logoPath =   "http://catalog.example/images/"+jsonObjsissuer.getString("logoPath");
			name = jsonObjs.getString("name");
			productRate = jsonObjs.getString("productRate");//风险等级
			comprehensiveEvaluation = jsonObjs.getString("comprehensiveEvaluation");//产品信息
			investmentField = jsonObjs.getString("investmentField");//投资领域
			scale = jsonObjs.getString("scale");
			interestMethod = jsonObjs.getString("interestMethod");
			financStrengthStar = jsonObjs.getString("financStrengthStar");
			moneyInto = jsonObjs.getString("moneyInto");//资金使用
			creditEnhancingMeasuresStar = jsonObjs.getString("creditEnhancingMeasuresStar");
			sourceOfRepayment = jsonObjs.getString("sourceOfRepayment");//还款来源
			measuresToIncreaseTrust = jsonObjs.getString("measuresToIncreaseTrust");//增信措施
			localFinancStar = jsonObjs.getString("localFinancStar");
			financAnalysis=jsonObjs.getString("financAnalysis");
			Log.i("11111111", "2222222");
			// 发行方
			organizationName = jsonObjsissuer.getString("organizationName");
			externalEvaluate = jsonObjsissuer.getString("externalEvaluate");//评级
			shortName = jsonObjsissuer.getString("shortName");//发行方简称
			netAsset = jsonObjsissuer.getString("netAsset");
			mapProductScale =jsonObjsissuer.getString("mapProductScale");
			Log.i("11111111", "33333333");
			// 预期收益
			for (int i = 0; i < jsonObjsincome.length(); i++) {

				// Lists are appended to and never cleared. Parsing runs once per activity, so
				// after this loop each list holds one entry per incomeList element.
				JSONObject item = jsonObjsincome.getJSONObject(i);
				Log.i("item", "" + item);
				otherInitial_capital.add(item.getString("initMoney"));
				otherTime_limit.add(item.getString("timeLimit"));
				otherearnings.add( item.getString("income"));
				earningsId.add(item.getString("id"));
			}
			Log.i("11111111", "444444444");
			// 募集进度
			sellingSchedule = jsonObjs.getString("state");
			Log.i("11111111", "5555555555");
			// 融资详情
			name_financiers = jsonObjsfinanc.getString("name");
			financNetAsset = jsonObjsfinanc.getString("netAsset");
			assetLiability = jsonObjsfinanc.getString("assetLiability");
			turnoverRate = jsonObjsfinanc.getString("turnoverRate");
			quickRate = jsonObjsfinanc.getString("quickRate");
			// 以抵押详情
			mortgagedname = jsonObjsactualMortgages.getString("name");
			description= jsonObjsactualMortgages.getString("description");
			mortgageRate = jsonObjsactualMortgages.getString("mortgageRate");
			// 股权质押详情
			pledgename = jsonObjspledgeStock.getString("name");
			pledgedescription = jsonObjspledgeStock.getString("description");
			pledgeRate= jsonObjspledgeStock.getString("pledgeRate");
			// 第三方责任担保
			Secured_partyname = jsonObjsjointLiability.getString("name");
			Secured_partydescription= jsonObjsjointLiability.getString("description");
			Secured_partynetAsset= jsonObjsjointLiability.getString("netAsset");
			// Overview values are added in label order. An interestMethod other than the four
			// known codes adds nothing, so the list then has two values for three labels.
			products_detaillvcontent.add(Compare_columnActivity.investmentFieldLabel(investmentField));
			// Scale is shown with the unit suffix appended to the server string, for example "3.5"
			// becomes "3.5亿".
			products_detaillvcontent.add(scale+"亿");
			if(interestMethod.equals("QUARTERLY_PAYMENT")){
				products_detaillvcontent.add("按季付息");
			}else if(interestMethod.equals("HALF_YEAR_PAYMENT")){
				products_detaillvcontent.add("半年付息");
			}else if(interestMethod.equals("ANNUAL_PAYMENT")){
				products_detaillvcontent.add("按年付息");
			}else if(interestMethod.equals("MATURITY_PAYMENT")){
				products_detaillvcontent.add("到期付息");
			}
			
			opdFinanciersproducts_detaillvcontent.add(name_financiers);
			// Comparisons are exact string matches. For example, "0" shows the not-disclosed label
			// and "12" shows "12亿".
			if(financNetAsset.equals("0")){
				opdFinanciersproducts_detaillvcontent.add("未披露");
			}else{
				opdFinanciersproducts_detaillvcontent.add(financNetAsset+"亿");
			}
			
			// For asset-liability the sentinel is "100" rather than "0": "100" shows not
			// disclosed, and "65" shows "65%".
			if(assetLiability.equals("100")){
				opdFinanciersproducts_detaillvcontent.add("未披露");
			}else{
				opdFinanciersproducts_detaillvcontent.add(assetLiability+"%");
			}
			
			if(turnoverRate.equals("0")){
				opdFinanciersproducts_detaillvcontent.add("未披露");
			}else{
				opdFinanciersproducts_detaillvcontent.add(turnoverRate+"%");
			}
			
			if(quickRate.equals("0")){
				opdFinanciersproducts_detaillvcontent.add("未披露");
			}else{
				opdFinanciersproducts_detaillvcontent.add(quickRate+"%");
			}
			
			pdfinanciers_analysisnamecontent.add(mortgagedname);//抵押情况
			pdfinanciers_analysisnamecontent.add(Secured_partyname);// 第三方责任担保
			pdfinanciers_analysisnamecontent.add(pledgename);// 股权质押详情
			
			pdfinanciers_analysisdescribe.add(description);//抵押情况
			pdfinanciers_analysisdescribe.add(Secured_partydescription);// 第三方责任担保
			pdfinanciers_analysisdescribe.add(pledgedescription);// 股权质押详情
			
			// These three checks match the string "0.0" exactly, so a rate sent as "0" is shown as
			// "0%".
			if(mortgageRate.equals("0.0")){
				pdfinanciers_analysisdetailscontent.add("未披露");//抵押情况
			}else{
				pdfinanciers_analysisdetailscontent.add(mortgageRate+"%");
			}
			
			if(Secured_partynetAsset.equals("0.0")){
				pdfinanciers_analysisdetailscontent.add("未披露");// 第三方责任担保	
			}else{
			pdfinanciers_analysisdetailscontent.add( Secured_partynetAsset+"%");
			}
			
			if(pledgeRate.equals("0.0")){
				pdfinanciers_analysisdetailscontent.add("未披露");// 股权质押详情	
			}else{
			pdfinanciers_analysisdetailscontent.add(pledgeRate+"%");
			}
			
			// Sent only after every list is complete; adphandler then runs Adddata on the main
			// thread.
			adphandler.sendEmptyMessage(293);
		} catch (JSONException ex) {
			System.out.println("Jsons parse error !");
			ex.printStackTrace();
		}
	}

	/**
	 * Runs the GET on a plain thread, then posts message 291 so parsing happens on the main
	 * thread, where parseJsonMulti and the handlers it signals touch views.
	 */
	private void connectInternet() {
		new Thread() {

			public void run() {
				// The product id is passed as the second argument to GetPostUtil.sendGet along
				// with the base URL.
				weburl = productId;
				response = GetPostUtil.sendGet("http://api.example/android/infoProductId?productId=",
						weburl);
				Log.i("response", response);
				datahandler.sendEmptyMessage(291);
			}
		}.start();
		
	}

	/**
	 * Created as a field during construction on the main thread, so this Handler is bound to the
	 * main looper and handleMessage runs on the UI thread.
	 */
	Handler datahandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 291:
				parseJsonMulti(response);
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	/**
	 * Also bound to the main looper. Message 293 comes from parseJsonMulti once all data is
	 * parsed.
	 */
	Handler adphandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 293:
				Adddata();
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	/**
	 * Receives the contrast service binder and collects into incomeId the income ids already
	 * stored for this product. Adddata passes that list to the returns adapter.
	 */
	ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			SqlService = ((AddContrastSqlService.AddContrastSqlBinder) service)
					.getAddContrastSqlService();
			// 遍历数据库
			Cursor cursor = SqlService.selectTrust_income_ID(productId);
			// moveToFirst on an empty cursor leaves it after the last row, so the loop does not
			// run and incomeId stays empty.
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int incomeIdIndex = cursor.getColumnIndex("incomeId");
				incomeId.add(cursor.getString(incomeIdIndex));
				cursor.moveToNext();
			}
			cursor.close();
			Log.i("@@@@@@@@@@@@@@", incomeId.size() + "");

		}
	};
	
	/**
	 * Sets the initial favourite state from the collection table and installs the favourite click
	 * handler only after the service is available.
	 */
	ServiceConnection collectionconn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName componentName) {

		}

		@Override
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			collectionServer = ((CollectionSqlService.addCollectionSqlBinder) service)
					.getaddCollectionSqlService();
			// 遍历数据库
			Cursor cursor = collectionServer.selectTrust_products(productId);
			// Ends as the product_id of the last row read. With no rows it stays an empty String,
			// and the checkbox is left unchecked.
			String collectedProductId = new String();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int productIdIndex = cursor.getColumnIndex("product_id");
				collectedProductId = cursor.getString(productIdIndex);
				cursor.moveToNext();
			}
			cursor.close();
			if (!collectedProductId.equals("")) {
				othercollectionCb.setChecked(true);
			}
			othercollectionLy.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ContentValues values = new ContentValues();
					// The checkbox state chooses the action: unchecked means add a favourite row
					// with id, rating and name, and checked means delete rows for this product id.
					// The checkbox is flipped first so the UI matches the stored state.
					if (!othercollectionCb.isChecked()) {
						othercollectionCb.setChecked(true);
						values.put("product_id", productId);
						values.put("security_rating", productRate);
						values.put("product_name", name);
						// This column stores the activity's class name rather than an investment
						// field.
						values.put("Investment_field", "OtherProducts_detailActivity");
						collectionServer.addTrust_products(values);
						Toast.makeText(OtherProducts_detailActivity.this, "已添加收藏", 1000).show();
					} else {
						othercollectionCb.setChecked(false);
						collectionServer.deleteTrust_products(productId);
						Toast.makeText(OtherProducts_detailActivity.this, "已取消收藏", 1000).show();
					}
				}
			});
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both bindings made in onCreate are released here, in reverse order.
		unbindService(collectionconn);
		unbindService(conn);
	}

	/**
	 * Called once from adphandler after parsing. It fills the text views and maps each score to
	 * stars. Then it builds all four adapters, which read the lists filled by parseJsonMulti, and
	 * starts the logo download.
	 */
	public void Adddata() {
		infrastructureproducts_Product_nameTv.setText(name);//产品名称
		infrastructureissuerTv.setText(organizationName);//发行方名称
		// Scores from 0 to 1 map to 1 to 5 stars: below 0.1 gives 1, below 0.325 gives 2, below
		// 0.675 gives 3, below 0.9 gives 4, and up to 1.0 gives 5. For example, 0.5 gives 3 stars.
		// A value outside 0 to 1 leaves the rating unchanged, and a non-numeric string makes
		// Double.parseDouble throw NumberFormatException.
		if ((0.0<=Double.parseDouble(productRate)) && Double.parseDouble(productRate) < 0.1) {
			infrastructurehpcommission_ratingbar.setRating(1.0f);
		} else if ((0.1<=Double.parseDouble(productRate)) && Double.parseDouble(productRate) < 0.325) {
			infrastructurehpcommission_ratingbar.setRating(2.0f);
		} else if ((0.325<=Double.parseDouble(productRate)) && Double.parseDouble(productRate) < 0.675) {
			infrastructurehpcommission_ratingbar.setRating(3.0f);
		} else if ((0.675<=Double.parseDouble(productRate)) && Double.parseDouble(productRate) < 0.9) {
			infrastructurehpcommission_ratingbar.setRating(4.0f);
		} else if ((0.9<=Double.parseDouble(productRate)) && Double.parseDouble(productRate) <= 1.0) {
			infrastructurehpcommission_ratingbar.setRating(5.0f);
		}
		infrastructureproducts_detailreview.setText(comprehensiveEvaluation);//点评
		//产品进度
		if ("PRE_SALE".endsWith(sellingSchedule)) {
			// Each test asks whether the constant ends with the state, so an exact state code
			// selects its label. Any other code falls through to "--".
			infrastructurepdCollect_progressBartv.setText("预售");
		} else if ("IN_SALE".endsWith(sellingSchedule)) {
			infrastructurepdCollect_progressBartv.setText("在售");
		} else if ("ESTABLISHED".endsWith(sellingSchedule)) {
			infrastructurepdCollect_progressBartv.setText("已成立");
		} else if ("DURATION".endsWith(sellingSchedule)) {
			infrastructurepdCollect_progressBartv.setText("存续期");
		} else if ("CLEARED".endsWith(sellingSchedule)) {
			infrastructurepdCollect_progressBartv.setText("已清算");
		} else if ("FINAL_CLEAR".endsWith(sellingSchedule)) {
			infrastructurepdCollect_progressBartv.setText("到期未清算");
		} else {
			infrastructurepdCollect_progressBartv.setText("--");
		}
			
		//融资方分析
		if (0.0 <= Double.parseDouble(financStrengthStar) && Double.parseDouble(financStrengthStar) < 0.1) {
			// Same five bands as the risk rating: for example, 0.2 gives 2 stars.
			ipdFa_ratingbar.setRating(1.0f);
		} else if ((0.1 <= Double.parseDouble(financStrengthStar)) && Double.parseDouble(financStrengthStar) < 0.325) {
			ipdFa_ratingbar.setRating(2.0f);
		} else if ((0.325 <= Double.parseDouble(financStrengthStar)) && Double.parseDouble(financStrengthStar) < 0.675) {
			ipdFa_ratingbar.setRating(3.0f);
		} else if ((0.675 <= Double.parseDouble(financStrengthStar)) && Double.parseDouble(financStrengthStar) < 0.9) {
			ipdFa_ratingbar.setRating(4.0f);
		} else if ((0.9 <= Double.parseDouble(financStrengthStar)) && Double.parseDouble(financStrengthStar) <= 1.0) {
			ipdFa_ratingbar.setRating(5.0f);
		}
		ipdFa_analysisTv.setText(financAnalysis);
		//增信措施
		if ((0.0 <= Double.parseDouble(creditEnhancingMeasuresStar)) && Double.parseDouble(creditEnhancingMeasuresStar) < 0.1) {
			// Same banding again, applied to the credit-enhancement score.
			ipdCm_ratingbar.setRating(1.0f);
		} else if ((0.1 <= Double.parseDouble(creditEnhancingMeasuresStar)) && Double.parseDouble(creditEnhancingMeasuresStar) < 0.325) {
			ipdCm_ratingbar.setRating(2.0f);
		} else if ((0.325 <= Double.parseDouble(creditEnhancingMeasuresStar)) && Double.parseDouble(creditEnhancingMeasuresStar) < 0.675) {
			ipdCm_ratingbar.setRating(3.0f);
		} else if ((0.675 <= Double.parseDouble(creditEnhancingMeasuresStar)) && Double.parseDouble(creditEnhancingMeasuresStar) < 0.9) {
			ipdCm_ratingbar.setRating(4.0f);
		} else if ((0.9 <= Double.parseDouble(creditEnhancingMeasuresStar)) && Double.parseDouble(creditEnhancingMeasuresStar) <= 1.0) {
			ipdCm_ratingbar.setRating(5.0f);
		}
		ipdCm_analysisTv.setText(measuresToIncreaseTrust);
		//资金使用
		infrastructurepdCapital_USESTv.setText(moneyInto);
		//还款来源
		infrastructurepdSource_repaymentTv.setText(sourceOfRepayment);
		// This scale runs from 0 to 100 and is inverted: 0 to 10 gives 5 stars, and 90 to 100
		// gives 1. For example, 20 gives 4 stars. Values above 100 leave the rating unchanged.
		if ((0.0 <= Double.parseDouble(externalEvaluate)) && Double.parseDouble(externalEvaluate) < 10) {
			ipdtrust_companysituation_ratingbar.setRating(5.0f);
		} else if ((10 <= Double.parseDouble(externalEvaluate)) && Double.parseDouble(externalEvaluate) < 32.5) {
			ipdtrust_companysituation_ratingbar.setRating(4.0f);
		} else if ((32.5 <= Double.parseDouble(externalEvaluate)) && Double.parseDouble(externalEvaluate) < 67.5) {
			ipdtrust_companysituation_ratingbar.setRating(3.0f);
		} else if ((67.5 <= Double.parseDouble(externalEvaluate)) && Double.parseDouble(externalEvaluate) < 90) {
			ipdtrust_companysituation_ratingbar.setRating(2.0f);
		} else if ((90 <= Double.parseDouble(externalEvaluate)) && Double.parseDouble(externalEvaluate) <= 100) {
			ipdtrust_companysituation_ratingbar.setRating(1.0f);
		}
		ipdtrustcompanycontenttv.setText(organizationName);
		// Only an empty string shows the not-disclosed label; any other value gets the unit
		// suffix.
		if(netAsset.equals("")){
			ipdtcnetassetstv.setText("未披露");
		}else{
		ipdtcnetassetstv.setText(netAsset+"亿");
		}
		ipdtrust_companysizetv.setText(mapProductScale);
		

			// The returns adapter gets the parallel income lists, the contrast service and the
			// stored incomeId list, which it uses to draw each row's contrast checkbox.
			returnslistAdapter = new ReturnslistAdapter(name, product_type,
					productId, earningsId,otherInitial_capital,otherTime_limit,otherearnings, SqlService,
					incomeId, this);
			otherpdBasic_situationAdapter= new products_detaillvAdapter(products_detaillvname,
					products_detaillvcontent, this);
			opdFinanciers_analysissisAdapter=new products_detaillvAdapter(opdFinanciersproducts_detaillvname,
					opdFinanciersproducts_detaillvcontent, this);
			pdfinanciers_analysisAdapter=new pdfinanciers_analysisAdapter( pdfinanciers_analysisname, pdfinanciers_analysisnamecontent,pdfinanciers_analysisdescribe,pdfinanciers_analysisdetails,pdfinanciers_analysisdetailscontent,this);
			aadadapter();
			//异步图片加载
			AsyncImageLoader asyncImageLoader = new AsyncImageLoader(getApplicationContext());
			asyncImageLoader.setCache2File(true);
			asyncImageLoader.setCachedDir(this.getCacheDir().getAbsolutePath());
			asyncImageLoader.downloadImage(logoPath, true, new AsyncImageLoader.ImageCallback() {
				
				@Override
				public void onImageLoaded(Bitmap bitmap, String imageUrl) {
					if (bitmap != null) {

						opdIV.setImageBitmap(bitmap);
					} else {
						opdIV.setImageResource(R.drawable.defaultlogo);
					}

				}
			});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Shows a three-item list dialog. Item 0 places a direct call, and item 1 opens the
		// inquiry form with the product id and name. Item 2 only closes the dialog.
		case R.id.otherreservation_btn:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("产品名");
			final String[] items = { "电话预约", "在线预约咨询", "取消" };
			builder.setItems(items, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						Intent intent =new Intent();
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:13000000000"));
						startActivity(intent);// 内部类
					} else if (which == 1) {

						Intent mIntent = new Intent(
								OtherProducts_detailActivity.this,
								customer_informationAvtivity.class);
						mIntent.putExtra("productId", productId);
						mIntent.putExtra("productname", name);
						startActivity(mIntent);
						OtherProducts_detailActivity.this.overridePendingTransition(
								R.anim.in_from_right, R.anim.out_to_left);
					}

				}
			});
			builder.show();
			break;
		// The back area ends this activity and returns to the previous screen.
		case R.id.otherproducts_detail_turnRly:
			finish();
			break;
		default:
			break;
		}
	}

}
