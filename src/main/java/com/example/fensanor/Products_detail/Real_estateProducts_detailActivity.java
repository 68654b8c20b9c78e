/*
 * Shows the detail page of one real-estate trust product, chosen by the "productId" intent extra.
 * onCreate hides the content, binds two local SQLite services and starts a worker thread that
 * fetches the product JSON. The reply goes through datahandler to parseJsonMulti, which fills
 * string fields and parallel lists, then through adphandler to Adddata, which fills the views,
 * builds five list adapters and reveals the page in addAdapter. The contrast binding loads income
 * ids already stored for this product, and the collection binding sets the favourite box and wires
 * its toggle. Tapping an income row adds it to or removes it from the contrast table, and the
 * reservation button offers a phone call or an online form.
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
import com.example.fensanor.customer_information.customer_informationAvtivity;
import com.example.cishi.R;
import com.example.imageactivity.AsyncImageLoader;
import com.example.ioxewab.GetPostUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房地产类
 * */

public class Real_estateProducts_detailActivity extends Activity implements View.OnClickListener{
	
	/**
	 * reproducts_phone starts a call when tapped. realcollectionLy toggles the favourite state,
	 * but it gets its listener only once the collection service has connected.
	 */
	private LinearLayout reproducts_phone,realcollectionLy;
	
	/**
	 * These are the five lists that addAdapter fills: income tiers, basic facts, financier facts,
	 * credit-enhancement details and the real-estate figures.
	 */
	private ListView reReturns_lv,repdBasic_situationLv,repdFinanciers_analysissisLv,reCpmeasuresanalysisLv,repdSource_repaymentLv;
	private Button reservation_btn;
	/**
	 * Stored as Product_category in each contrast row and handed to ReturnslistAdapter.
	 */
	private String product_type="非基础设施类";
	/**
	 * reInitial_capital, reTime_limit, reearnings and reearningsId are parallel lists filled in
	 * one loop of parseJsonMulti. Index i in each describes the same income tier, so a position in
	 * reReturns_lv indexes all four.
	 */
	private ArrayList<String> reInitial_capital = new ArrayList<String>();// 期初资金
	private ArrayList<String> reTime_limit = new ArrayList<String>();// 期限
	private ArrayList<String> reearnings = new ArrayList<String>();// 收益
	
	private ScrollView retpySlV;
	private TextView infrastructureproducts_Product_nameTv,infrastructureissuerTv;
	private CheckBox infcollectionCb;
	private RatingBar infrastructurehpcommission_ratingbar;
	private TextView infrastructureproducts_detailreview,infrastructurepdCollect_progressBartv;
	private RatingBar ipdFa_ratingbar,ipdCm_ratingbar;
	private TextView ipdFa_analysisTv,ipdCm_analysisTv,infrastructurepdCapital_USESTv,infrastructurepdSource_repaymentTv;
	private RatingBar ipdtrust_companysituation_ratingbar;
	private TextView ipdtrustcompanycontenttv,ipdtcnetassetstv,ipdtrust_companysizetv;
	
	private ImageView rehpIV;
	
	/**
	 * Row labels paired by index with products_detaillvcontent; parseJsonMulti appends the content
	 * in the same order.
	 */
	private String[] products_detaillvname = new String[]{"投资领域:","发行规模:","付息方式:",};	
	/**
	 * Labels for the financier list; index i pairs with repdFinanciersproducts_detaillvcontent,
	 * which parseJsonMulti fills with exactly five entries.
	 */
	private String[] repdFinanciersproducts_detaillvname = new String[]{"融资方名称:","融资方净资产:","融资方资产负债率:","流动率:","速动率:",};	
	private ArrayList<String> products_detaillvcontent = new ArrayList<String>();
	private ArrayList<String> repdFinanciersproducts_detaillvcontent = new ArrayList<String>();
	
	/**
	 * Labels for the real-estate list, paired in order with the cash cover rate, the local house
	 * price and projectEstimatedCost.
	 */
	private String[] reseproducts_detaillvname = new String[]{"项目现金流覆盖率:","当地房价:","项目售价:"};	
	private ArrayList<String> reseproducts_detaillvcontent = new ArrayList<String>();
	
	private String logoPath;
	private String name;//产品名称
	private String productRate,comprehensiveEvaluation;//产品评级
	private String investmentField,scale,interestMethod;//投资领域,发行规模
	private String financStrengthStar,creditEnhancingMeasuresStar,externalEvaluate;//financ_strength_STAR融资方评级,credit_enhancing_measures措施评级,oxterneralEnhancing外部增信
	private String moneyInto,sourceOfRepayment;//资金运用,还款来源
	private String measuresToIncreaseTrust,localFinancStar,financAnalysis;//增信措施,当地金融运行情况,融资方分析
	private String organizationName,shortName,netAsset,mapProductScale;//发行人名称,证券简称,发行人净资产
	private String sellingSchedule;//售卖进度
	
	private String name_financiers,financNetAsset;
	private String assetLiability,turnoverRate,quickRate;
	private String mortgagedname,mortgageRate,Secured_partyname,Secured_partydescription,pledgename,pledgeRate;
	private ArrayList<String >pdfinanciers_analysisnamecontent = new ArrayList<String >();
	/**
	 * These three arrays and the three lists around them feed pdfinanciers_analysisAdapter. All
	 * are ordered mortgage, third-party guarantor, pledged stock, so the rate labels pair with
	 * mortgageRate, Secured_partynetAsset and pledgeRate.
	 */
	private String[] pdfinanciers_analysisname = new String[]{"抵押情况","第三方责任担保","股权质押详情"};
	private String[] pdfinanciers_analysisdetails = new String[]{"抵押率：","净资产：","质押率："};
	private ArrayList<String > pdfinanciers_analysisdescribe = new ArrayList<String >();
	private ArrayList<String> pdfinanciers_analysisdetailscontent = new ArrayList<String >();
	private String description,pledgedescription,Secured_partynetAsset;
	//房地产
	private String GDP,governmentDebtRate,governmentDebtBalance,homeprovince,homecity,homearea,disableIncome;
	private String projectEstimatedCost,localHousePrice,cashCoverRate;//项目预计投资额,当地房价,现金覆盖率
	
	/**
	 * Income tier ids from the server; written as incomeId into contrast rows and used as the key
	 * when one is deleted.
	 */
	private ArrayList<String> reearningsId = new ArrayList<String>();
	
	/**
	 * Only relays productId to sendGet on the worker thread.
	 */
	private String weburl = null;
	/**
	 * Written by the worker thread in connectInternet and read by parseJsonMulti when datahandler
	 * gets 0x123. The message is posted after the assignment, so the handler sees the finished
	 * reply.
	 */
	private String response;
	private String productId;
	
	/**
	 * Created while the activity is constructed on the main thread, so its messages run on the
	 * main looper; 0x123 means response is ready to parse.
	 */
	Handler datahandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0x123) {
				parseJsonMulti(response);
			}
			super.handleMessage(msg);
		}

	};
	/**
	 * parseJsonMulti sends 0x125 after every list is filled, and Adddata then touches the views on
	 * the main thread.
	 */
	Handler adphandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0x125) {
				Adddata();
			}
			super.handleMessage(msg);
		}

	};
	private ReturnslistAdapter returnslistAdapter;
	private products_detaillvAdapter repdBasic_situationAdapter,repdFinanciers_analysissisAdapter,repdSource_repaymentAdapter;
	private pdfinanciers_analysisAdapter repdfinanciers_analysisAdapter;
	private AddContrastSqlService SqlService;
	private CollectionSqlService collectionServer;
	/**
	 * Income ids already present in the contrast table for this product, loaded by conn and passed
	 * to ReturnslistAdapter.
	 */
	private ArrayList<String> incomeId = new ArrayList<String>();
	private RelativeLayout reproducts_detail_turnRly;

	
	ServiceConnection conn = new ServiceConnection() {//管理incomeId
		public void onServiceDisconnected(ComponentName arg0) {

		}

		// Runs on the main thread after onCreate has returned, so productId is already set when
		// the query uses it.
		public void onServiceConnected(ComponentName name, IBinder service) {
			SqlService = ((AddContrastSqlService.AddContrastSqlBinder) service).getAddContrastSqlService();
			Cursor cursor = SqlService.selectTrust_income_ID(productId);
			// On an empty cursor moveToFirst leaves it after the last row, so the loop adds
			// nothing and incomeId stays empty.
			cursor.moveToFirst();
			//这段代码的作用是重复对数据的读取
			while (!cursor.isAfterLast()) {

				int incomeIdIndex = cursor.getColumnIndex("incomeId");
				incomeId.add(cursor.getString(incomeIdIndex));
				cursor.moveToNext();
			}
			cursor.close();
		}
	};

	ServiceConnection collectionconn = new ServiceConnection() {//管理收藏

		public void onServiceDisconnected(ComponentName componentName) {

		}

		// The favourite listener is attached only inside this callback, so taps on
		// realcollectionLy before the service connects do nothing.
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			collectionServer = ((CollectionSqlService.addCollectionSqlBinder) service).getaddCollectionSqlService();
			// After the loop collectedProductId holds the last row's product_id. It stays empty when
			// the product has no saved row, and then the box is left unchecked.
			Cursor cursor = collectionServer.selectTrust_products(productId);
			String collectedProductId = new String();

			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				int productIdIndex = cursor.getColumnIndex("product_id");

				collectedProductId = cursor.getString(productIdIndex);
				cursor.moveToNext();

			}
			cursor.close();

			if (!collectedProductId.equals("")) {
				infcollectionCb.setChecked(true);
			}

			// The check box is the only record of the current state here: unchecked means the tap
			// saves a row, checked means it deletes by productId.
			realcollectionLy
					.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							ContentValues values = new ContentValues();
							if (!infcollectionCb.isChecked()) {
								infcollectionCb.setChecked(true);
								values.put("product_id", productId);
								values.put("security_rating", productRate);
								values.put("product_name", name);
								// The Investment_field column stores this activity's class name as
								// text.
								values.put("Investment_field", "Real_estateProducts_detailActivity");
								collectionServer.addTrust_products(values);
								Toast.makeText(Real_estateProducts_detailActivity.this, "已添加收藏", 1000).show();
							} else {
								infcollectionCb.setChecked(false);
								collectionServer.deleteTrust_products(productId);
								Toast.makeText(Real_estateProducts_detailActivity.this, "已取消收藏", 1000).show();
							}

						}
					});

		}

	};


	/**
	 * Views are looked up first, and the content and reservation button stay hidden until
	 * addAdapter shows them after the data has arrived.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.real_estateproducts_detailly);
		find();
		retpySlV.setVisibility(View.GONE);
		reservation_btn.setVisibility(View.GONE);
		
		//绑定对比列表sqlite管理
		Intent mIntent = new Intent("android.intent.YY.ACSS");
		// With BIND_AUTO_CREATE the service is started if needed; conn receives the binder later
		// on the main thread.
		bindService(mIntent, conn, BIND_AUTO_CREATE);

		// 绑定收藏列表slite服务管理
		Intent CollectionIntent = new Intent("android.intent.MSQL.CSLS");
		bindService(CollectionIntent, collectionconn, BIND_AUTO_CREATE);

		// Read after the bindService calls, but before any connection callback can run, since
		// those wait until onCreate returns.
		productId = getIntent().getStringExtra("productId");
		// Starts the fetch that ends in parseJsonMulti and then Adddata.
		connectInternet();
		
		
		reproducts_phone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:"+"4001234567"));
				startActivity(intent);
			}
		});
       // A tap toggles the row's CheckBox through the hpViewHolder kept in the view's tag and
       // records the new state in ReturnslistAdapter's shared map, keyed by position.
       reReturns_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {//收益详情列表

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ContentValues values = new ContentValues();
				
					
				hpViewHolder holder = (hpViewHolder) view.getTag();
			
				// 改变CheckBox的状态
				holder.pdaddcontrastBtn.toggle();
				// 将CheckBox的选中状况记录下来
				ReturnslistAdapter.getIsSelected1().put(position, holder.pdaddcontrastBtn.isChecked());
				// 调整选定条目
				if (ReturnslistAdapter.getIsSelected1().get(position)) {
					// Makes the list redraw its rows from the updated selection map.
					returnslistAdapter.notifyDataSetInvalidated();
					
					values.put("product_name", name);
					values.put("Product_category",product_type);
					values.put("Product_ID", productId);
					values.put("incomeId", reearningsId.get(position));
					values.put("Time_limit", reTime_limit.get(position));
					values.put("Initial_capital",reInitial_capital.get(position));
					SqlService.addTrust_products(values);
					
					Intent mIntent = new Intent(Real_estateProducts_detailActivity.this,ContrastActivity.class);
					startActivity(mIntent);
					overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					
			} else {
				returnslistAdapter.notifyDataSetInvalidated();
				SqlService.deleteTrust_productsID(productId, reearningsId.get(position));
				}
			}
		});
	}
	/**
	 * Called once from Adddata after all adapters exist. Only here are the scroll view and
	 * reservation button made visible, so a failed load leaves the page empty.
	 */
	private void addAdapter() {
		reReturns_lv.setAdapter(returnslistAdapter);//收益详情列表
		// Each setLvHeight call follows its setAdapter, so it works on the adapter just attached.
		Utility.setLvHeight(reReturns_lv);
		repdBasic_situationLv.setAdapter(repdBasic_situationAdapter);
		Utility.setLvHeight(repdBasic_situationLv);
		repdFinanciers_analysissisLv.setAdapter(repdFinanciers_analysissisAdapter);
		Utility.setLvHeight(repdFinanciers_analysissisLv);
		reCpmeasuresanalysisLv.setAdapter(repdfinanciers_analysisAdapter);
		Utility.setLvHeight(reCpmeasuresanalysisLv);
		repdSource_repaymentLv.setAdapter(repdSource_repaymentAdapter);
		Utility.setLvHeight(repdSource_repaymentLv);
		
		retpySlV.setVisibility(View.VISIBLE);
		reservation_btn.setVisibility(View.VISIBLE);
		
	}
	/**
	 * Field names do not always match the layout ids they hold; for example
	 * infrastructureproducts_Product_nameTv holds re_Product_nameTv.
	 */
	private void find() {
		reproducts_phone = (LinearLayout)findViewById(R.id.reproducts_phone);
		// 收藏
		realcollectionLy = (LinearLayout)findViewById(R.id.realcollectionLy);
		//ScrollView
		retpySlV = (ScrollView)findViewById(R.id.retpySlV);
		//图片
		rehpIV = (ImageView)findViewById(R.id.rehpIV);
		
		reproducts_detail_turnRly = (RelativeLayout)findViewById(R.id.reproducts_detail_turnRly);
		infrastructureproducts_Product_nameTv = (TextView)findViewById(R.id.re_Product_nameTv);
		infrastructureissuerTv = (TextView)findViewById(R.id.reissuerTv);
		infcollectionCb = (CheckBox)findViewById(R.id.realcollectionCb);
		infrastructurehpcommission_ratingbar = (RatingBar)findViewById(R.id.rehpcommission_ratingbar);
		infrastructureproducts_detailreview = (TextView)findViewById(R.id.reproducts_detailreview);
		infrastructurepdCollect_progressBartv = (TextView)findViewById(R.id.repdCollect_progressBartv);
		ipdFa_ratingbar = (RatingBar)findViewById(R.id.repdFinanciers_analysis_ratingbar);
		ipdFa_analysisTv = (TextView)findViewById(R.id.repdFinanciers_analysis_analysisTv);
		ipdCm_ratingbar = (RatingBar)findViewById(R.id.repdCm_analysis_ratingbar);
		ipdCm_analysisTv = (TextView)findViewById(R.id.repdCm_analysisTv);
		infrastructurepdCapital_USESTv = (TextView)findViewById(R.id.repdCapital_USESTv);
		infrastructurepdSource_repaymentTv = (TextView)findViewById(R.id.repdSource_repaymentTv);
		ipdtrust_companysituation_ratingbar = (RatingBar)findViewById(R.id.repdtrust_companysituation_ratingbar);
		ipdtrustcompanycontenttv = (TextView)findViewById(R.id.repdtrustcompanycontenttv);
		ipdtcnetassetstv = (TextView)findViewById(R.id.repdtcnetassetstv);
		ipdtrust_companysizetv = (TextView)findViewById(R.id.repdtrust_companysizetv);
		reReturns_lv = (ListView)findViewById(R.id.reReturnslist_lv);
		repdBasic_situationLv = (ListView)findViewById(R.id.repdBasic_situationLv);
		repdFinanciers_analysissisLv = (ListView)findViewById(R.id.repdFinanciers_analysissisLv);
		reCpmeasuresanalysisLv = (ListView)findViewById(R.id.reCpmeasuresanalysisLv);
		repdSource_repaymentLv = (ListView)findViewById(R.id.repdSource_repaymentLv);
		Log.i("TAAG", "dddddddddddd");
		reservation_btn = (Button)findViewById(R.id.reepservation_btn);
		Log.i("TAAG", "dddddddddddds22");
		// The activity itself handles both of these clicks; onClick tells them apart by view id.
		reservation_btn.setOnClickListener(this);
		reproducts_detail_turnRly.setOnClickListener(this);
	}

	/**
	 * 解析json数据
	 * @param strResult
	 */
	public void parseJsonMulti(String strResult) {
		// Each section is read with getJSONObject, getJSONArray or getString, which throw
		// JSONException when a key is missing. The catch then skips the 0x125 message, so Adddata
		// never runs and the page stays hidden. strResult is parsed again for every section.
		try {
			JSONObject jsonObjs = new JSONObject(strResult).getJSONObject("product");// 产品
			Log.i("-----------------", "---------------");
			JSONObject jsonObjsissuer = new JSONObject(strResult).getJSONObject("issuer");// 发行人
			JSONArray jsonObjsincome = new JSONObject(strResult).getJSONArray("incomeList");// 收益
			// productSellExtend is only required to exist: a missing key aborts the parse, but its
			// contents are not read, and the sale state comes from product.state instead.
			new JSONObject(strResult).getJSONObject("productSellExtend");// 售卖进度
			JSONObject jsonObjsfinanc = new JSONObject(strResult).getJSONObject("financ");// 融资方
			JSONObject jsonObjsactualMortgages = new JSONObject(strResult).getJSONObject("actualMortgages");// 实际抵押物
			JSONObject jsonObjspledgeStock = new JSONObject(strResult).getJSONObject("pledgeStock");// 总质押股票
			JSONObject jsonObjsjointLiability = new JSONObject(strResult).getJSONObject("jointLiability");// 第三方连带责任保证人
			JSONObject jsonObjsproductRealty = new JSONObject(strResult).getJSONObject("productRealty");// 房地产
			Log.i("11111111", "11111111111");
			// The logo URL is the image host prefix followed by the issuer's logoPath.
			logoPath = "http://images-host.example/images/"+jsonObjsissuer.getString("logoPath");
			name = jsonObjs.getString("name");//产品名
			productRate = jsonObjs.getString("productRate");//产品评级
			comprehensiveEvaluation = jsonObjs.getString("comprehensiveEvaluation");//综合评价
			investmentField = jsonObjs.getString("investmentField");// 投资领域
			scale = jsonObjs.getString("scale");// 发行规模
			interestMethod = jsonObjs.getString("interestMethod");// 付息方式
			financStrengthStar = jsonObjs.getString("financStrengthStar");// financ_strength_STAR融资方评级,
			moneyInto = jsonObjs.getString("moneyInto");//资金运用
			creditEnhancingMeasuresStar= jsonObjs.getString("creditEnhancingMeasuresStar");//credit_enhancing_measures措施评级,
			sourceOfRepayment = jsonObjs.getString("sourceOfRepayment");//还款来源
			measuresToIncreaseTrust = jsonObjs.getString("measuresToIncreaseTrust");// 增信措施
			localFinancStar = jsonObjs.getString("localFinancStar");//当地金融运行情况
			financAnalysis = jsonObjs.getString("financAnalysis");//融资方分析
			
			Log.i("11111111", "2222222");
			
			organizationName = jsonObjsissuer.getString("organizationName");//发行人名称
			externalEvaluate = jsonObjsissuer.getString("externalEvaluate");//发行人评级
			shortName = jsonObjsissuer.getString("shortName");//证券简称
			netAsset = jsonObjsissuer.getString("netAsset");//发行人净资产
			mapProductScale =jsonObjsissuer.getString("mapProductScale");//产品规模
			

			Log.i("11111111", "33333333");
			// One pass per income tier, appending to the four parallel lists in the same order so
			// index i matches across them. An empty incomeList leaves all four empty.
			for (int i = 0; i < jsonObjsincome.length(); i++) {// 收益开始
				JSONObject item = jsonObjsincome.getJSONObject(i);
				Log.i("item", "" + item);
				reInitial_capital.add(item.getString("initMoney"));
				reTime_limit.add(item.getString("timeLimit"));
				reearnings.add(item.getString("income"));
				reearningsId.add(item.getString("id"));
			}// 收益结束
			
			Log.i("11111111", "444444444");
			
			sellingSchedule = jsonObjs.getString("state");//售卖进度
			
			Log.i("11111111", "5555555555");
			//融资方
			name_financiers = jsonObjsfinanc.getString("name");//融资方名称
			financNetAsset = jsonObjsfinanc.getString("netAsset");//融资方净资产
			assetLiability = jsonObjsfinanc.getString("assetLiability");//融资方资产负债率
			turnoverRate = jsonObjsfinanc.getString("turnoverRate");//流动率
			quickRate = jsonObjsfinanc.getString("quickRate");//速动率
			//实际抵押物
			mortgagedname = jsonObjsactualMortgages.getString("name");//名称
			description = jsonObjsactualMortgages.getString("description");//实际抵押物的描述
            mortgageRate = jsonObjsactualMortgages.getString("mortgageRate");//抵押率
            //质押股票
            pledgename = jsonObjspledgeStock.getString("name");//股票名称
            pledgedescription = jsonObjspledgeStock.getString("description");//股票名称的描述
            pledgeRate = jsonObjspledgeStock.getString("pledgeRate");//质押率
           //第三方连带责任保证人
            Secured_partyname = jsonObjsjointLiability.getString("name");//第三方连带责任保证人名称
            Secured_partydescription = jsonObjsjointLiability.getString("description");//第三方连带责任保证人的描述
            
            
            localHousePrice = jsonObjsproductRealty.getString("localHousePrice");//当地房价
            cashCoverRate = jsonObjsproductRealty.getString("cashCoverRate");//现金覆盖率，
            projectEstimatedCost = jsonObjsproductRealty.getString("projectEstimatedCost");//项目预计投资额
            
            Secured_partynetAsset = jsonObjsjointLiability.getString("netAsset");//第三方净资产
			//投资领域,发行规模,付息方式
			products_detaillvcontent.add("房地产类");
			// The scale is shown with the 亿 unit; for example "5" becomes "5亿".
			products_detaillvcontent.add(scale+"亿");
			// Maps the interest code to its label. A code that matches none adds nothing, which
			// leaves this list with two entries against three labels.
			if(interestMethod.equals("QUARTERLY_PAYMENT")){
				products_detaillvcontent.add("按季付息");
			}else if(interestMethod.equals("HALF_YEAR_PAYMENT")){
				products_detaillvcontent.add("半年付息");
			}else if(interestMethod.equals("ANNUAL_PAYMENT")){
				products_detaillvcontent.add("按年付息");
			}else if(interestMethod.equals("MATURITY_PAYMENT")){
				products_detaillvcontent.add("到期付息");
			}
			
			//融资方信息
			repdFinanciersproducts_detaillvcontent.add(name_financiers);
			// "0" is shown as 未披露 and any other value gets its unit, so "12.5" becomes "12.5亿".
			// assetLiability uses "100" as its sentinel instead of "0".
			if(financNetAsset.equals("0")){
				repdFinanciersproducts_detaillvcontent.add("未披露");
			}else{
				repdFinanciersproducts_detaillvcontent.add(financNetAsset+"亿");
			}
			if(assetLiability.equals("100")){
				repdFinanciersproducts_detaillvcontent.add("未披露");
			}else{
				repdFinanciersproducts_detaillvcontent.add(assetLiability+"%");
			}
			if(turnoverRate.equals("0")){
				repdFinanciersproducts_detaillvcontent.add("未披露");
			}else{
				repdFinanciersproducts_detaillvcontent.add(turnoverRate+"%");
			}
			if(quickRate.equals("0")){
				repdFinanciersproducts_detaillvcontent.add("未披露");
			}else{
				repdFinanciersproducts_detaillvcontent.add(quickRate+"%");
			}
			
			// Names, then descriptions, then detail values are appended in mortgage, guarantor,
			// pledge order to match pdfinanciers_analysisname.
			pdfinanciers_analysisnamecontent.add(mortgagedname);
			pdfinanciers_analysisnamecontent.add(Secured_partyname);
			pdfinanciers_analysisnamecontent.add(pledgename);
			pdfinanciers_analysisdescribe.add(description);
			pdfinanciers_analysisdescribe.add(Secured_partydescription);
			pdfinanciers_analysisdescribe.add(pledgedescription);
			//抵押率,净资产,质押率
			if(mortgageRate.equals("0.0")){
				pdfinanciers_analysisdetailscontent.add("未披露");
			}else{
				pdfinanciers_analysisdetailscontent.add(mortgageRate+"%");
			}
			if(Secured_partynetAsset.equals("0.0")){
				pdfinanciers_analysisdetailscontent.add("未披露");
			}else{
				pdfinanciers_analysisdetailscontent.add(Secured_partynetAsset+"%");
			}
			if(pledgeRate.equals("0.0")){
				pdfinanciers_analysisdetailscontent.add("未披露");
			}else{
				pdfinanciers_analysisdetailscontent.add(pledgeRate+"%");
			}
			
			// An empty value is shown as 未披露; otherwise the unit is appended, so a cashCoverRate
			// of "1.5" becomes "1.5倍".
			if(cashCoverRate.equals("")){
				reseproducts_detaillvcontent.add("未披露");
			}else{
				reseproducts_detaillvcontent.add(cashCoverRate+"倍");
			}
			if(localHousePrice.equals("")){
                reseproducts_detaillvcontent.add("未披露");
			}else{
                reseproducts_detaillvcontent.add(localHousePrice+"元/平方米");
			}
			
			if(projectEstimatedCost.equals("")){
                reseproducts_detaillvcontent.add("未披露");
			}else{
            // projectEstimatedCost fills the third row, whose label is 项目售价, with the 元/平方米 unit.
            reseproducts_detaillvcontent.add(projectEstimatedCost+"元/平方米");
			}
			

			// Sent only after every list is filled, so Adddata sees complete data.
			adphandler.sendEmptyMessage(0x125);
			
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			e.printStackTrace();
		}
	}
	/**
	 * Both bindings made in onCreate are released here.
	 */
	protected void onDestroy() {
		super.onDestroy();
		unbindService(collectionconn);
		unbindService(conn);
	}
	/**
	 * 连接网络获取信息
	 */
	private void connectInternet() {
		// The request runs off the main thread. The worker only stores response and posts 0x123,
		// leaving parsing and view work to the main thread.
		new Thread() {
			@Override
			public void run() {
				weburl = productId;
				// sendGet receives the base URL and productId as separate arguments.
				response = GetPostUtil
						.sendGet("http://api-host.example/android/infoProductId?productId=",
								weburl);
				Log.i("response", response);
				datahandler.sendEmptyMessage(0x123);
			};
		}.start();
	}
	
	/**
	 * 赋值适配器
	 */
	public void Adddata() {
		// Runs on the main thread through adphandler, and only after parseJsonMulti has finished
		// without an exception.
		infrastructureproducts_Product_nameTv.setText(name);// 产品名称
		infrastructureissuerTv.setText(organizationName);// 发行人
		// productRate is mapped to stars in five bands: [0, 0.1) gives 1, [0.1, 0.325) gives 2,
		// [0.325, 0.675) gives 3, [0.675, 0.9) gives 4 and [0.9, 1] gives 5, so 0.5 gives 3. A
		// value outside 0 to 1 matches no branch and the bar keeps its layout value. Text that is
		// not a number makes parseDouble throw NumberFormatException, which is not caught here.
		if (0.000 <= Double.parseDouble(productRate)&& Double.parseDouble(productRate) < 0.100) {
			infrastructurehpcommission_ratingbar.setRating(1);
		} else if (0.100 <= Double.parseDouble(productRate)&& Double.parseDouble(productRate) < 0.325) {
			infrastructurehpcommission_ratingbar.setRating(2);
		} else if (0.325 <= Double.parseDouble(productRate)&& Double.parseDouble(productRate) < 0.675) {
			infrastructurehpcommission_ratingbar.setRating(3);
		} else if (0.675 <= Double.parseDouble(productRate)&& Double.parseDouble(productRate) < 0.900) {
			infrastructurehpcommission_ratingbar.setRating(4);
		} else if (0.900 <= Double.parseDouble(productRate)&& Double.parseDouble(productRate) <= 1.000) {
			infrastructurehpcommission_ratingbar.setRating(5);
		}
		infrastructureproducts_detailreview.setText(comprehensiveEvaluation);

		// Each test asks whether the code literal ends with sellingSchedule, so an exact code such
		// as "IN_SALE" gets its label. A state that matches none of them shows "--".
		if ("PRE_SALE".endsWith(sellingSchedule)) {// sellingSchedule 代表售卖进度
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
		} else infrastructurepdCollect_progressBartv.setText("--");
		
		// Uses the same five bands as productRate.
		if (0.000 <= Double.parseDouble(financStrengthStar)&& Double.parseDouble(financStrengthStar) < 0.100) {
			ipdFa_ratingbar.setRating(1);
		} else if (0.100 <= Double.parseDouble(financStrengthStar)&& Double.parseDouble(financStrengthStar) < 0.325) {
			ipdFa_ratingbar.setRating(2);
		} else if (0.325 <= Double.parseDouble(financStrengthStar)&& Double.parseDouble(financStrengthStar) < 0.675) {
			ipdFa_ratingbar.setRating(3);
		} else if (0.675 <= Double.parseDouble(financStrengthStar)&& Double.parseDouble(financStrengthStar) < 0.900) {
			ipdFa_ratingbar.setRating(4);
		} else if (0.900 <= Double.parseDouble(financStrengthStar)&& Double.parseDouble(financStrengthStar) <= 1.000) {
			ipdFa_ratingbar.setRating(5);
		}
		ipdFa_analysisTv.setText(financAnalysis);
		
		if (0.000 <= Double.parseDouble(creditEnhancingMeasuresStar)&& Double.parseDouble(creditEnhancingMeasuresStar) < 0.100) {
			ipdCm_ratingbar.setRating(1);
		} else if (0.100 <= Double.parseDouble(creditEnhancingMeasuresStar)&& Double.parseDouble(creditEnhancingMeasuresStar) < 0.325) {
			ipdCm_ratingbar.setRating(2);
		} else if (0.325 <= Double.parseDouble(creditEnhancingMeasuresStar)&& Double.parseDouble(creditEnhancingMeasuresStar) < 0.675) {
			ipdCm_ratingbar.setRating(3);
		} else if (0.675 <= Double.parseDouble(creditEnhancingMeasuresStar)&& Double.parseDouble(creditEnhancingMeasuresStar) < 0.900) {
			ipdCm_ratingbar.setRating(4);
		} else if (0.900 <= Double.parseDouble(creditEnhancingMeasuresStar)&& Double.parseDouble(creditEnhancingMeasuresStar) <= 1.000) {
			ipdCm_ratingbar.setRating(5);
		}
		ipdCm_analysisTv.setText(measuresToIncreaseTrust);
		
		infrastructurepdCapital_USESTv.setText(moneyInto);
		infrastructurepdSource_repaymentTv.setText(sourceOfRepayment);
		
		// The scale is inverted and runs from 0 to 100: the lower the externalEvaluate, the more
		// stars. For example 20 lies in [10, 32.5) and gives 4, while 95 gives 1.
		if (0.000 <= Double.parseDouble(externalEvaluate)&& Double.parseDouble(externalEvaluate) < 10.000) {
			ipdtrust_companysituation_ratingbar.setRating(5);
		} else if (10.000 <= Double.parseDouble(externalEvaluate)&& Double.parseDouble(externalEvaluate) < 32.500) {
			ipdtrust_companysituation_ratingbar.setRating(4);
		} else if (32.500 <= Double.parseDouble(externalEvaluate)&& Double.parseDouble(externalEvaluate) < 67.500) {
			ipdtrust_companysituation_ratingbar.setRating(3);
		} else if (67.500 <= Double.parseDouble(externalEvaluate)&& Double.parseDouble(externalEvaluate) < 90.000) {
			ipdtrust_companysituation_ratingbar.setRating(2);
		} else if (90.000 <= Double.parseDouble(externalEvaluate)&& Double.parseDouble(externalEvaluate) <= 100.000) {
			ipdtrust_companysituation_ratingbar.setRating(1);
		}
		
		ipdtrustcompanycontenttv.setText(organizationName);
		// An empty issuer net asset is shown as 未披露; any other value gets the 亿 unit.
		if(netAsset.equals("")){//发行人净资产
			ipdtcnetassetstv.setText("未披露");
		}else{
			ipdtcnetassetstv.setText(netAsset+"亿");
		}
		
		ipdtrust_companysizetv.setText(mapProductScale);
		
		// Built only now because it needs the parsed lists. It receives SqlService and incomeId as
		// they stand when Adddata runs.
		returnslistAdapter = new ReturnslistAdapter(name, product_type,
				productId, reearningsId, reInitial_capital, reTime_limit,
				reearnings, SqlService, incomeId, this);// 实例化自定义适配器
		
		repdBasic_situationAdapter = new products_detaillvAdapter(products_detaillvname,products_detaillvcontent, this);
		repdFinanciers_analysissisAdapter = new products_detaillvAdapter(repdFinanciersproducts_detaillvname, repdFinanciersproducts_detaillvcontent, this);
		repdfinanciers_analysisAdapter = new pdfinanciers_analysisAdapter(pdfinanciers_analysisname, pdfinanciers_analysisnamecontent,pdfinanciers_analysisdescribe,pdfinanciers_analysisdetails, pdfinanciers_analysisdetailscontent, this);
		repdSource_repaymentAdapter = new products_detaillvAdapter(reseproducts_detaillvname,reseproducts_detaillvcontent, this);
	// Attaches the five adapters and reveals the content.
	addAdapter();
	
	// The logo loads asynchronously with a file cache in the app's cache directory. The callback
	// shows the bitmap, or the default logo when the bitmap is null.
	AsyncImageLoader imageLoader = new AsyncImageLoader(getApplicationContext());
	imageLoader.setCache2File(true);
	imageLoader.setCachedDir(getCacheDir().getAbsolutePath());
	imageLoader.downloadImage(logoPath, true,
			new AsyncImageLoader.ImageCallback() {
				@Override
				public void onImageLoaded(Bitmap bitmap,String imageUrl) {
					if (bitmap != null) {
						rehpIV.setImageBitmap(bitmap);
					} else {
						rehpIV.setImageResource(R.drawable.defaultlogo);
					}
				}
			});
	}

	/**
	 * Dispatches on view id between the reservation button and the back area.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.reepservation_btn:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("产品名");

			// Items are indexed 0, 1 and 2. Index 2 (取消) matches no branch, so the dialog just
			// closes.
			final String[] items = {"电话预约","在线预约咨询","取消"};
			// 为列表设置点击事件
			builder.setItems(items, new DialogInterface.OnClickListener() {
			
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {// 电话预约咨询

						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_CALL);
						// ACTION_CALL dials the number directly rather than opening the dialer.
						intent.setData(Uri.parse("tel:" + "13800000000"));
						startActivity(intent);

					} else if (which == 1) {// 在线预约咨询
						// Opens the online form, passing productId and the product name as extras.
						Intent mIntent = new Intent(Real_estateProducts_detailActivity.this,customer_informationAvtivity.class);
						mIntent.putExtra("productId", productId);
						mIntent.putExtra("productname", name);
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);

					}

				}
			});
			builder.show();
			break;
			// The back area ends this activity.
			case R.id.reproducts_detail_turnRly:
				finish();
				break;
				
				
		}
	}
}
