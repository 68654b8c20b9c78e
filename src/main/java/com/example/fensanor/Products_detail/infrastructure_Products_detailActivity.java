/*
 * Fills a detail screen for one infrastructure trust product, named by the productId intent extra.
 * onCreate binds two local database services. When the contrast service connects, conn loads the
 * income ids already saved for this product and then fetches the product JSON on a worker thread.
 * datahandler parses that JSON on the main thread into the string fields and row lists. adphandler
 * then calls Adddata, which fills the views, builds the five list adapters and shows the content
 * hidden at start. Separately, collectionconn marks the product as collected and toggles that on
 * tap. Return rows add to or remove from the comparison table.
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
 * Implements OnClickListener so that onClick handles both the reservation button and the back
 * layout, which onCreate registers with this.
 */
public class infrastructure_Products_detailActivity extends Activity implements View.OnClickListener {
	private LinearLayout infrastructureproducts_phone,infcollectionLy;
	private ScrollView iftpdySV;
	private ImageView infrastructureIV;
	private RelativeLayout infrastructure_detail_turnRly;
	private TextView infrastructureproducts_Product_nameTv,infrastructureissuerTv,igfasisTv,
	infrastructureproducts_detailreview,infrastructurepdCollect_progressBartv,infrastructurepdCapital_USESTv,infrastructurepdSource_repaymentTv,
	ipdtrustcompanycontenttv,ipdtcnetassetstv,ipdtrust_companysizetv,ipdFa_analysisTv,ipdCm_analysisTv;
	private RatingBar infrastructurehpcommission_ratingbar,ipdFa_ratingbar,ipdCm_ratingbar,igfa_ratingbar,ipdtrust_companysituation_ratingbar;
	private Button reservation_btn;
	private ListView infrastructureReturnslist_lv,infrastructurepdBasic_situationLv,ipdFalysisLv,
	infrastructureCpmeasuresanalysisLv,igfalysisLv;
	private AddContrastSqlService SqlService;
	private CollectionSqlService collectionServer;
	private CheckBox infcollectionCb;
	/**
	 * These strings are set by parseJsonMulti and read by Adddata and the click handlers. name and
	 * productRate are also stored in collection rows. response holds the raw body fetched on the
	 * worker thread, and datahandler reads it only after the worker posts its message.
	 */
	private String response,weburl,productId,logoPath,organizationName,productRate,comprehensiveEvaluation,investmentField,scale,interestMethod,financStrengthStar,
				   moneyInto,creditEnhancingMeasuresStar,sourceOfRepayment,measuresToIncreaseTrust,localFinancStar,
				   financAnalysis,externalEvaluate,shortName,netAsset,mapProductScale,sellingSchedule,mortgagedname,description,
				   mortgageRate,pledgename,pledgedescription,pledgeRate,Secured_partyname,Secured_partydescription,homeprovince,
				   homecity,homearea,assetLiability,turnoverRate,quickRate,GDP,disableIncome,governmentDebtBalance,governmentDebtRate,
				   Secured_partynetAsset,name_financiers,name,financNetAsset;
	private ReturnslistAdapter infrastructurereturnslistAdapter;
	/**
	 * Passed to ReturnslistAdapter and stored as Product_category in each comparison row this
	 * screen inserts.
	 */
	private String product_type = "基础设施类";
	/**
	 * earningsId, infrastructureInitial_capital, infrastructureTime_limit and income grow in step,
	 * one entry per incomeList item. Index i in each therefore refers to the same return tier, and
	 * onItemClick reads them by row position.
	 */
	private ArrayList<String> earningsId = new ArrayList<String>();
	private ArrayList<String> infrastructureInitial_capital = new ArrayList<String>();
	private ArrayList<String> infrastructureTime_limit = new ArrayList<String>();
	private ArrayList<String> income = new ArrayList<String>(); 
	private ArrayList<String> infrastructureearnings = new ArrayList<String>();
	/**
	 * Each label array is paired by index with the content list below it, so parseJsonMulti must
	 * append content in the same order as these labels.
	 */
	private String[] products_detaillvname = new String[]{"投资领域:","发行规模:","付息方式:"};
	private ArrayList<String> products_detaillvcontent = new ArrayList<String>();
	private products_detaillvAdapter pdBasic_situationAdapter;
	private String[] ipdFinanciersproducts_detaillvname = new String[]{"融资方名称:","融资方净资产:","融资方资产负载率:","流动率:","速动率:"};
	private ArrayList<String> ipdFinanciersproducts_detaillvcontent = new ArrayList<String>();
	private products_detaillvAdapter ipdFalysisAdapter;
	/**
	 * The three names line up with the name, description and detail content lists. parseJsonMulti
	 * appends mortgage, third-party guarantor and equity pledge in that order, matching both label
	 * arrays.
	 */
	private String[] pdfinanciers_analysisname = new String[]{"抵押情况","第三方责任担保","股权质押详情"};
	private ArrayList<String> pdfinanciers_analysisnamecontent = new ArrayList<String>();
	private ArrayList<String> pdfinanciers_analysisdescribe = new ArrayList<String>();
	private String[] pdfinanciers_analysisdetails = new String[]{"抵押率：","净资产：","质押率："};
	private ArrayList<String> pdfinanciers_analysisdetailscontent = new ArrayList<String>();
	private pdfinanciers_analysisAdapter infrastructureCAdapter;
	private String[] igfalyproducts_detaillvname = new String[]{"政府所在地：","当地国内生产总值(GDP)：","当地可支配财政收入：","政府债务总额：","政府债务率："};
	private ArrayList<String> igfalyproducts_detaillvcontent = new ArrayList<String>();
	private products_detaillvAdapter igfalyAdapter;
	/**
	 * Holds the income ids already in the comparison table for this product. conn fills it before
	 * the network request starts, and it is handed to ReturnslistAdapter in Adddata.
	 */
	private ArrayList<String> incomeId = new ArrayList<String>();
	/**
	 * Created during construction on the main thread, so handleMessage runs there. The worker
	 * thread posts 0x123 after storing response, and parsing then happens on the main thread.
	 * Other codes are ignored.
	 */
	Handler datahandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x123) {
				parseJsonMulti(response);
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Runs Adddata on the main thread. parseJsonMulti sends 0x125 only as its last step, and only
	 * when no JSONException was thrown, so every field Adddata reads is set by then.
	 */
	Handler adphandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0x125) {
				Adddata();
				Log.i("111111111111", " 111111111111111");
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Drives the data load. Once the contrast service is bound, the saved income ids are read, and
	 * only then does the network fetch start.
	 */
	ServiceConnection conn = new ServiceConnection() {  
		public void onServiceDisconnected(ComponentName name) { 
			 
		} 
		public void onServiceConnected(final ComponentName name, IBinder service) { 
			 
			// The binder returned by the contrast service is cast to its binder type to reach the
			// service object. SqlService stays null until this runs.
			SqlService = ((AddContrastSqlService.AddContrastSqlBinder)service).getAddContrastSqlService();
			Cursor cursor = SqlService.selectTrust_income_ID(productId);//查询数据库并返回结果 
			 
			// On an empty cursor moveToFirst returns false and isAfterLast is true. The loop then
			// does nothing and incomeId stays empty.
			cursor.moveToFirst();
			 
			while (!cursor.isAfterLast()) { 
				int incomeIdIndex=cursor.getColumnIndex("incomeId");
				String incomeId2 = cursor.getString(incomeIdIndex);
				incomeId.add(incomeId2);
				cursor.moveToNext(); 
			}
			cursor.close();
			// The fetch starts only here, after incomeId is complete and SqlService is set. The
			// ReturnslistAdapter built later in Adddata therefore gets both.
			connectInternet();
		}
	};
	/**
	 * Runs independently of conn and in either order relative to it. It sets the initial collected
	 * state and installs the tap handler for the collection area.
	 */
	ServiceConnection collectionconn = new ServiceConnection() {  
		public void onServiceDisconnected(ComponentName componentName) { 
			 
		} 
		public void onServiceConnected(ComponentName componentName, IBinder service) {
			collectionServer = ((CollectionSqlService.addCollectionSqlBinder)service).getaddCollectionSqlService();
			// After this loop collectedProductId holds the product_id of the last matching row, or
			// stays empty when there are none. Any stored row therefore marks the product as
			// collected.
			final Cursor cursor = collectionServer.selectTrust_products(productId);//查询数据库并返回结果 
			String collectedProductId = new String();
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) { 
				int productIdIndex=cursor.getColumnIndex("product_id");
				collectedProductId = cursor.getString(productIdIndex);
				cursor.moveToNext(); 
			}	
			cursor.close();
			if(!collectedProductId.equals("")){
				infcollectionCb.setChecked(true);
			}
			// The listener is attached only after this service binds, so taps on the collection
			// area before then do nothing.
			infcollectionLy.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ContentValues values = new ContentValues();
					// The check box is the only record of state here. Unchecked means not
					// collected, so the tap checks it and inserts a row. Checked means collected,
					// so the tap unchecks it and deletes by productId.
					if(!infcollectionCb.isChecked()){
						infcollectionCb.setChecked(true);
						values.put("product_id", productId);
						values.put("security_rating", productRate);
						values.put("product_name", name);
						// The Investment_field column receives this activity's class name as a
						// literal string, not a value from the product JSON.
						values.put("Investment_field", "infrastructure_Products_detailActivity");
						collectionServer.addTrust_products(values);
						Toast.makeText(infrastructure_Products_detailActivity.this, "已添加收藏", 1000).show();
					}else{
						infcollectionCb.setChecked(false);
						collectionServer.deleteTrust_products(productId);
						Toast.makeText(infrastructure_Products_detailActivity.this, "已取消收藏", 1000).show();
					}
				}
			});
		}
	};
	
	 
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// requestWindowFeature must come before setContentView, which Android requires for
			// window features.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.infrastructure_products_detailly);
			Intent mintent = getIntent();
			// Views are looked up before any listener is set and before either service callback
			// can touch infcollectionCb or infcollectionLy.
			find();
			// productId is read before binding because both connection callbacks query their
			// databases with it.
			productId = mintent.getStringExtra("productId");
			//初始化服务
			Intent mIntent = new Intent("android.intent.YY.ACSS");
			// bindService is asynchronous. onServiceConnected runs later on the main thread, and
			// BIND_AUTO_CREATE creates the service if it is not running. Each service is matched
			// by its action string.
			bindService(mIntent,conn, BIND_AUTO_CREATE);
			Intent CollectionIntent = new Intent("android.intent.MSQL.CSLS");
			bindService(CollectionIntent, collectionconn, BIND_AUTO_CREATE);
			// The content and reservation button stay hidden until addadapter shows them once the
			// data is in. If parsing throws, they remain hidden.
			iftpdySV.setVisibility(View.GONE);
			reservation_btn.setVisibility(View.GONE);
			
			reservation_btn.setOnClickListener(this);
			infrastructure_detail_turnRly.setOnClickListener(this);
			//调用电话
			infrastructureproducts_phone.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// ACTION_CALL places the call directly rather than opening the dialer, which
					// needs the CALL_PHONE permission.
					intent.setAction(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:"+"4000000000"));
					startActivity(intent);
				}
			});
			//添加对比产品
			infrastructureReturnslist_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					ContentValues values=new ContentValues();
					hpViewHolder holder=(hpViewHolder)view.getTag();
					holder.pdaddcontrastBtn.toggle();
					 // The selection map is static on ReturnslistAdapter and keyed by row
					 // position. It is updated before notifyDataSetInvalidated so the redrawn rows
					 // read the new state.
					 ReturnslistAdapter.getIsSelected1().put(position, holder.pdaddcontrastBtn.isChecked());
					 infrastructurereturnslistAdapter.notifyDataSetInvalidated();
					 if(ReturnslistAdapter.getIsSelected1().get(position)){
						//添加到数据库
						 values.put("product_name", name);
						 values.put("Product_category", product_type);
						 values.put("Product_ID", productId);
						 // position indexes earningsId, infrastructureTime_limit and
						 // infrastructureInitial_capital. These are the same lists handed to the
						 // adapter, so a row maps to its own tier.
						 values.put("incomeId", earningsId.get(position));
						 values.put("Time_limit", infrastructureTime_limit.get(position));
						 values.put("Initial_capital", infrastructureInitial_capital.get(position));
						 SqlService.addTrust_products(values);
						//跳转对比产品界面
						Intent mIntent = new Intent(infrastructure_Products_detailActivity.this,ContrastActivity.class);
						// After inserting, the comparison screen opens with a slide from right to
						// left.
						startActivity(mIntent);
						overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
					 }else{
						 // Unchecking removes only the row for this product and this income id.
						 SqlService.deleteTrust_productsID(productId,earningsId.get(position));
					 }
				}
			}); 
		}
		//设置适配器并添加
		private void addadapter() {
			// Called only from Adddata, after all five adapters exist. Each list gets its adapter
			// before Utility.setLvHeight runs on it, and the views hidden in onCreate are shown
			// last.
			infrastructureReturnslist_lv.setAdapter(infrastructurereturnslistAdapter);
			Utility.setLvHeight(infrastructureReturnslist_lv);
			infrastructurepdBasic_situationLv.setAdapter(pdBasic_situationAdapter);
			Utility.setLvHeight(infrastructurepdBasic_situationLv);
			ipdFalysisLv.setAdapter(ipdFalysisAdapter);
			Utility.setLvHeight(ipdFalysisLv);
			infrastructureCpmeasuresanalysisLv.setAdapter(infrastructureCAdapter);
			Utility.setLvHeight(infrastructureCpmeasuresanalysisLv);
			igfalysisLv.setAdapter(igfalyAdapter);
			Utility.setLvHeight(igfalysisLv);
			iftpdySV.setVisibility(View.VISIBLE);
			reservation_btn.setVisibility(View.VISIBLE);
		}
		/**
		 * Every field cast here must match the widget type in the layout, or the cast throws
		 * ClassCastException at startup.
		 */
		private void find() {
			infrastructureproducts_phone=(LinearLayout)findViewById(R.id.infrastructureproducts_phone);
			infcollectionLy=(LinearLayout)findViewById(R.id.infcollectionLy);
			iftpdySV=(ScrollView)findViewById(R.id.iftpdySV);
			infrastructureIV =(ImageView)findViewById(R.id.infrastructureIV);
			infrastructure_detail_turnRly=(RelativeLayout)findViewById(R.id.infrastructure_detail_turnRly);
			infrastructureproducts_Product_nameTv=(TextView)findViewById(R.id.infrastructureproducts_Product_nameTv);
			infrastructureissuerTv =(TextView)findViewById(R.id.infrastructureissuerTv);
			infrastructurehpcommission_ratingbar =(RatingBar)findViewById(R.id.infrastructurehpcommission_ratingbar);
			infrastructureproducts_detailreview =(TextView)findViewById(R.id.infrastructureproducts_detailreview);
			infrastructurepdCollect_progressBartv =(TextView)findViewById(R.id.infrastructurepdCollect_progressBartv);
			ipdFa_ratingbar=(RatingBar)findViewById(R.id.ipdFa_ratingbar);
			ipdFa_analysisTv =(TextView)findViewById(R.id.ipdFa_analysisTv);
			ipdCm_ratingbar=(RatingBar)findViewById(R.id.ipdCm_ratingbar);
			ipdCm_analysisTv =(TextView)findViewById(R.id.ipdCm_analysisTv);
			igfa_ratingbar=(RatingBar)findViewById(R.id.igfa_ratingbar);
			igfasisTv =(TextView)findViewById(R.id.igfasisTv);
			infrastructurepdCapital_USESTv =(TextView)findViewById(R.id.infrastructurepdCapital_USESTv);
			infrastructurepdSource_repaymentTv =(TextView)findViewById(R.id.infrastructurepdSource_repaymentTv);
			ipdtrust_companysituation_ratingbar=(RatingBar)findViewById(R.id.ipdtrust_companysituation_ratingbar);
			ipdtrustcompanycontenttv  =(TextView)findViewById(R.id.ipdtrustcompanycontenttv);
			ipdtcnetassetstv  =(TextView)findViewById(R.id.ipdtcnetassetstv);
			ipdtrust_companysizetv =(TextView)findViewById(R.id.ipdtrust_companysizetv);
			reservation_btn =(Button) findViewById(R.id.ipreservation_btn);
			infrastructureReturnslist_lv =(ListView) findViewById(R.id.infrastructureReturnslist_lv);
			infrastructurepdBasic_situationLv =(ListView) findViewById(R.id.infrastructurepdBasic_situationLv);
			ipdFalysisLv  =(ListView) findViewById(R.id.ipdFalysisLv);
			infrastructureCpmeasuresanalysisLv =(ListView) findViewById(R.id.infrastructureCpmeasuresanalysisLv);
			igfalysisLv =(ListView) findViewById(R.id.igfalysisLv);
			infcollectionCb =(CheckBox) findViewById(R.id.infcollectionCb);
		}
		//添加Android界面数据
		public void Adddata() {
			// Runs on the main thread via adphandler, after parseJsonMulti has set every field
			// read below.
			infrastructureproducts_Product_nameTv.setText(name);//产品名称
			infrastructureissuerTv.setText(organizationName);//发行人名称
			//星级评价综合评价
			if(0.0<=Double.parseDouble(productRate) && Double.parseDouble(productRate)<0.1){
				infrastructurehpcommission_ratingbar.setRating(1);
			}else if(0.1<=Double.parseDouble(productRate) && Double.parseDouble(productRate)<0.325){
				infrastructurehpcommission_ratingbar.setRating(2);
			}else if(0.325<=Double.parseDouble(productRate) && Double.parseDouble(productRate)<0.675){
				infrastructurehpcommission_ratingbar.setRating(3);
			}else if(0.675<=Double.parseDouble(productRate) && Double.parseDouble(productRate)<0.9){
				infrastructurehpcommission_ratingbar.setRating(4);
			}else if(0.9<=Double.parseDouble(productRate) && Double.parseDouble(productRate)<=1.0){
				infrastructurehpcommission_ratingbar.setRating(5);
			}
			infrastructureproducts_detailreview.setText(comprehensiveEvaluation);//点评
			//产品发售进度
			if("PRE_SALE".endsWith(sellingSchedule)){
				infrastructurepdCollect_progressBartv.setText("预售");
			}else if("IN_SALE".endsWith(sellingSchedule)){
				infrastructurepdCollect_progressBartv.setText("在售");
			}else if("ESTABLISHED".endsWith(sellingSchedule)){
				infrastructurepdCollect_progressBartv.setText("已成立");
			}else if("DURATION".endsWith(sellingSchedule)){
				infrastructurepdCollect_progressBartv.setText("存续期");
			}else if("CLEARED".endsWith(sellingSchedule)){
				infrastructurepdCollect_progressBartv.setText("已清算");
			}else if("FINAL_CLEAR".endsWith(sellingSchedule)){
				infrastructurepdCollect_progressBartv.setText("到期未清算");
			}else{
				infrastructurepdCollect_progressBartv.setText("--");
			}
			//融资方财务情况  
			if(0.0<=Double.parseDouble(financStrengthStar) && Double.parseDouble(financStrengthStar)<0.1){
				ipdFa_ratingbar.setRating(1);
			}else if(0.1<=Double.parseDouble(financStrengthStar) && Double.parseDouble(financStrengthStar)<0.325){
				ipdFa_ratingbar.setRating(2);
			}else if(0.325<=Double.parseDouble(financStrengthStar) && Double.parseDouble(financStrengthStar)<0.675){
				ipdFa_ratingbar.setRating(3);
			}else if(0.675<=Double.parseDouble(financStrengthStar) && Double.parseDouble(financStrengthStar)<0.9){
				ipdFa_ratingbar.setRating(4);
			}else if(0.9<=Double.parseDouble(financStrengthStar) && Double.parseDouble(financStrengthStar)<=1.0){
				ipdFa_ratingbar.setRating(5);
			}
			ipdFa_analysisTv.setText(financAnalysis);
			//增加信用措施
			if(0.0<=Double.parseDouble(creditEnhancingMeasuresStar) && Double.parseDouble(creditEnhancingMeasuresStar)<0.1){
				ipdCm_ratingbar.setRating(1);
			}else if(0.1<=Double.parseDouble(creditEnhancingMeasuresStar)  && Double.parseDouble(creditEnhancingMeasuresStar) <0.325){
				ipdCm_ratingbar.setRating(2);
			}else if(0.325<=Double.parseDouble(creditEnhancingMeasuresStar) &&Double.parseDouble(creditEnhancingMeasuresStar) <0.675){
				ipdCm_ratingbar.setRating(3);
			}else if(0.675<=Double.parseDouble(creditEnhancingMeasuresStar) && Double.parseDouble(creditEnhancingMeasuresStar) <0.9){
				ipdCm_ratingbar.setRating(4);
			}else if(0.9<=Double.parseDouble(creditEnhancingMeasuresStar) && Double.parseDouble(creditEnhancingMeasuresStar) <=1.0){
				ipdCm_ratingbar.setRating(5);
			}
			ipdCm_analysisTv.setText(measuresToIncreaseTrust);
			infrastructurepdCapital_USESTv.setText(moneyInto);//资金用途
			infrastructurepdSource_repaymentTv.setText(sourceOfRepayment);//还款来源
			//机构对外评级，数值越小星级越高
			if(0.0<=Double.parseDouble(externalEvaluate) && Double.parseDouble(externalEvaluate)<10){
				ipdtrust_companysituation_ratingbar.setRating(5);
			}else if(10<=Double.parseDouble(externalEvaluate) && Double.parseDouble(externalEvaluate)<32.5){
				ipdtrust_companysituation_ratingbar.setRating(4);
			}else if(32.5<=Double.parseDouble(externalEvaluate) && Double.parseDouble(externalEvaluate)<67.5){
				ipdtrust_companysituation_ratingbar.setRating(3);
			}else if(67.5<=Double.parseDouble(externalEvaluate) && Double.parseDouble(externalEvaluate)<90){
				ipdtrust_companysituation_ratingbar.setRating(2);
			}else if(90<=Double.parseDouble(externalEvaluate) && Double.parseDouble(externalEvaluate)<=100.0){
				ipdtrust_companysituation_ratingbar.setRating(1);
			}
			//当地经济概况
			if(0.0<=Double.parseDouble(localFinancStar)  && Double.parseDouble(localFinancStar)<0.1){
				igfa_ratingbar.setRating(1);
			}else if(0.1<=Double.parseDouble(localFinancStar) &&Double.parseDouble(localFinancStar)<0.325){
				igfa_ratingbar.setRating(2);
			}else if(0.325<=Double.parseDouble(localFinancStar) &&Double.parseDouble(localFinancStar)<0.675){
				igfa_ratingbar.setRating(3);
			}else if(0.675<=Double.parseDouble(localFinancStar)&&Double.parseDouble(localFinancStar) <0.9){
				igfa_ratingbar.setRating(4);
			}else if(0.9<=Double.parseDouble(localFinancStar)  && Double.parseDouble(localFinancStar)<=1.0){
				igfa_ratingbar.setRating(5);
			}
			//信托公司简介
			ipdtrustcompanycontenttv.setText(organizationName);
			// An empty netAsset shows 未披露 (not disclosed). Otherwise the unit 亿 is appended, so
			// 120 becomes 120亿. mapProductScale below follows the same rule but adds no unit.
			if(netAsset.equals("")){
				ipdtcnetassetstv.setText("未披露") ;
			}else{
				ipdtcnetassetstv.setText(netAsset+"亿");
			}
			if(mapProductScale.equals("")){
				ipdtrust_companysizetv.setText("未披露");
			}else{
				ipdtrust_companysizetv.setText(mapProductScale);
			}
			// The adapters are built here, not in onCreate, because their content lists are filled
			// only by parseJsonMulti. ReturnslistAdapter also needs SqlService, which is already
			// bound, since this path starts in conn.
			pdBasic_situationAdapter=new products_detaillvAdapter(products_detaillvname, products_detaillvcontent, this);
			infrastructurereturnslistAdapter=new ReturnslistAdapter(name,product_type,productId,earningsId,
			infrastructureInitial_capital,infrastructureTime_limit, income, SqlService,incomeId, this);
			ipdFalysisAdapter=new products_detaillvAdapter(ipdFinanciersproducts_detaillvname, ipdFinanciersproducts_detaillvcontent, this);
			infrastructureCAdapter=new pdfinanciers_analysisAdapter(pdfinanciers_analysisname, pdfinanciers_analysisnamecontent, pdfinanciers_analysisdescribe,
			pdfinanciers_analysisdetails, pdfinanciers_analysisdetailscontent, this);
			igfalyAdapter =new products_detaillvAdapter(igfalyproducts_detaillvname, igfalyproducts_detaillvcontent, this);
			// addadapter must follow the construction of all five adapters, since it sets each one
			// on its list.
			addadapter();
			//加载logo
			AsyncImageLoader loader = new AsyncImageLoader(
					getApplicationContext());
			// The downloaded logo is also cached as files under the app's cache directory.
			loader.setCache2File(true);
			loader.setCachedDir(this.getCacheDir().getAbsolutePath());
			loader.downloadImage(logoPath, true, new AsyncImageLoader.ImageCallback() {
				public void onImageLoaded(Bitmap imageDrawable, String imageUrl) {
					// A null bitmap, from a failed or missing download, falls back to the default
					// logo.
					if (imageDrawable != null) {
						infrastructureIV.setImageBitmap(imageDrawable);
					} else {
						infrastructureIV.setImageResource(R.drawable.defaultlogo);
					}
				}
			});
		}
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ipreservation_btn:
				AlertDialog.Builder builder = new AlertDialog.Builder(this);  
				builder.setTitle("产品名");  
				// The item index picks the action. 0 places a call, 1 opens the consultation form,
				// and 2 (cancel) matches no branch, so the tap only closes the dialog.
				final String[] items = {"电话预约", "在线预约咨询","取消"};  
				builder.setItems(items, new DialogInterface.OnClickListener() {  
					public void onClick(DialogInterface dialog, int which) {  
						if(which==0){
							//拨号：激活系统的拨号组件
							Intent intent = new Intent(); //意图对象：动作 + 数据  
							intent.setAction(Intent.ACTION_CALL); //设置动作  
							intent.setData(Uri.parse("tel:13800000000")); //设置数据  
							startActivity(intent);
						}else if(which==1){
							Intent mIntent = new Intent(infrastructure_Products_detailActivity.this,customer_informationAvtivity.class);  
							// The form screen receives the product id and name under the keys
							// productId and productname.
							mIntent.putExtra("productId", productId);
							mIntent.putExtra("productname", name);
							startActivity(mIntent);
							overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
						}
					}  
				});  
				builder.show();
				break;
			case R.id.infrastructure_detail_turnRly:
				// The back area closes this screen. onDestroy then unbinds both services.
				finish();
				break;
			default:
				break;
			}
		}
		@Override
		protected void onDestroy() {
			// Both services were bound in onCreate, and each is unbound here so the connections do
			// not outlive the activity.
			super.onDestroy();
			unbindService(collectionconn);
			unbindService(conn);
			
		}
		//连接互联网获取json数据
		private void connectInternet() {
				// The request runs off the main thread. The result goes back through response and
				// datahandler, because parsing and view updates happen on the main thread.
				new Thread() {
					public void run() {
						weburl=productId;
						String url0="http://products.example/android/infoProductId?productId=";
						// response is written here and read by datahandler only after the message
						// below is posted. That message is sent whatever sendGet returns.
						response=GetPostUtil.sendGet(url0, weburl);
			            datahandler.sendEmptyMessage(0x123);
					}
				}.start();
			}
		/**
		 * Reads nine sections from the body, keeps their strings in fields, and appends display
		 * rows to the content lists in label order. It then signals adphandler. Missing keys or
		 * non-object sections throw JSONException, which skips every later step, including the
		 * signal.
		 */
		public void parseJsonMulti(String strResult) {
			try {
				// Each section is parsed from a fresh JSONObject built from the same text. A
				// missing section fails here, before any field is assigned.
				JSONObject jsonObjs = new JSONObject(strResult).getJSONObject("product");
				Log.i("-----------------", "---------------");
				JSONObject jsonObjsissuer = new JSONObject(strResult).getJSONObject("issuer");
				JSONArray jsonObjsincome = new JSONObject(strResult).getJSONArray("incomeList");
				JSONObject jsonObjsproductSellExtend = new JSONObject(strResult).getJSONObject("productSellExtend");
				JSONObject jsonObjsfinanc = new JSONObject(strResult).getJSONObject("financ");
				JSONObject jsonObjsactualMortgages = new JSONObject(strResult).getJSONObject("actualMortgages");
				JSONObject jsonObjspledgeStock = new JSONObject(strResult).getJSONObject("pledgeStock");
				JSONObject jsonObjsjointLiability = new JSONObject(strResult).getJSONObject("jointLiability");
				JSONObject jsonObjsproductInfrastructureExtend = new JSONObject(strResult).getJSONObject("productInfrastructureExtend");
				
				// The logo URL is the media base followed by the issuer's logoPath value.
				logoPath = "http://media.example/images/"+jsonObjsissuer.getString("logoPath");
				name = jsonObjs.getString("name");//产品名称
				productRate = jsonObjs.getString("productRate");//综合评级
				comprehensiveEvaluation = jsonObjs.getString("comprehensiveEvaluation");//综合评价
				investmentField = jsonObjs.getString("investmentField");//投资领域
				scale = jsonObjs.getString("scale");//发行规模
				interestMethod = jsonObjs.getString("interestMethod");//付息方式
				financStrengthStar = jsonObjs.getString("financStrengthStar");//融资方财务实力
				moneyInto = jsonObjs.getString("moneyInto");//资金用途
				creditEnhancingMeasuresStar = jsonObjs.getString("creditEnhancingMeasuresStar");//增信措施星级
				sourceOfRepayment = jsonObjs.getString("sourceOfRepayment");//还款来源
				measuresToIncreaseTrust = jsonObjs.getString("measuresToIncreaseTrust");//增信措施分析
				localFinancStar = jsonObjs.getString("localFinancStar");//当地经济星级
				financAnalysis = jsonObjs.getString("financAnalysis");//融资方财务分析
				organizationName = jsonObjsissuer.getString("organizationName");//发行者名称
			        externalEvaluate = jsonObjsissuer.getString("externalEvaluate");//机构对外评级
			        shortName = jsonObjsissuer.getString("shortName");//信托公司名称简介
			        netAsset = jsonObjsissuer.getString("netAsset");//净资产
				mapProductScale = jsonObjsissuer.getString("mapProductScale");//信托规模
				
				int m1 = jsonObjsincome.length();
			         // Each incomeList item appends one entry to each of the four parallel lists.
			         // An empty incomeList leaves them empty and the return list shows no rows.
			         for (int i1=0;i1 < m1 ;i1++){
			        	 JSONObject item = jsonObjsincome.getJSONObject(i1);
			        	 Log.i("item", item+"");

			        	 infrastructureInitial_capital.add(item.getString("initMoney"));//起始金额
			        	 infrastructureTime_limit.add(item.getString("timeLimit"));//期限
			        	 income.add(item.getString("income"));
			        	 earningsId.add(item.getString("id"));
			         	}
				Log.i("item", "item+1111111");
				sellingSchedule = jsonObjs.getString("state");//销售情况
				//融资方名称
				Log.i("item", "item+2222222");
				name_financiers = jsonObjsfinanc.getString("name");
				Log.i("item", "item+333333333");
				financNetAsset = jsonObjsfinanc.getString("netAsset");
				Log.i("item", "item+44444444");
				assetLiability = jsonObjsfinanc.getString("assetLiability");
				Log.i("item", "item+555555");
				turnoverRate = jsonObjsfinanc.getString("turnoverRate");
				Log.i("item", "item+666666666");
				quickRate = jsonObjsfinanc.getString("quickRate");
				//抵押情况
				mortgagedname = jsonObjsactualMortgages.getString("name");
				description = jsonObjsactualMortgages.getString("description");
				mortgageRate = jsonObjsactualMortgages.getString("mortgageRate");
				Log.i("item", "item+777777");
				//股权质押
				pledgename = jsonObjspledgeStock.getString("name");
				pledgedescription = jsonObjspledgeStock.getString("description");
				pledgeRate = jsonObjspledgeStock.getString("pledgeRate");
				Log.i("item", "item+88888888");
				//第三方
				Secured_partyname = jsonObjsjointLiability.getString("name"); 
				Secured_partydescription = jsonObjsjointLiability.getString("description");
				Secured_partynetAsset = jsonObjsjointLiability.getString("netAsset");
				Log.i("item", "item+999999999");
				//基础信息
				homeprovince = jsonObjsproductInfrastructureExtend.getString("province");
				homecity = jsonObjsproductInfrastructureExtend.getString("city");
				homearea = jsonObjsproductInfrastructureExtend.getString("area");
				GDP = jsonObjsproductInfrastructureExtend.getString("gdp");
				disableIncome = jsonObjsproductInfrastructureExtend.getString("disableIncome");//支配收入
				Log.i("item", "item+101010101");
				governmentDebtBalance = jsonObjsproductInfrastructureExtend.getString("governmentDebtBalance");//债务余额
				governmentDebtRate = jsonObjsproductInfrastructureExtend.getString("governmentDebtRate");//债务率
				Log.i("**************", "1111111");
				// The first basic row is fixed to the category label, and the scale row appends 亿,
				// so a scale of 10 becomes 10亿.
				products_detaillvcontent.add("基础设施类");
				products_detaillvcontent.add(scale+"亿");
				
				// Only these four payment codes map to a label. Any other code appends no third
				// entry.
				if(interestMethod.equals("QUARTERLY_PAYMENT")){
					products_detaillvcontent.add("按季付息");
				}else if(interestMethod.equals("HALF_YEAR_PAYMENT")){
					products_detaillvcontent.add("半年付息");
				}else if(interestMethod.equals("ANNUAL_PAYMENT")){
					products_detaillvcontent.add("按年付息");
				}else if(interestMethod.equals("MATURITY_PAYMENT")){
					products_detaillvcontent.add("到期付息");
				}
				
				ipdFinanciersproducts_detaillvcontent.add(name_financiers);//"融资方名称:"
				//"融资方净资产:"
				if(financNetAsset.equals("0")){
					ipdFinanciersproducts_detaillvcontent.add("未披露");
				}else{
					ipdFinanciersproducts_detaillvcontent.add(financNetAsset+"亿");
				}
				//"融资方资产负载率:"
				if(assetLiability.equals("100")){
					ipdFinanciersproducts_detaillvcontent.add("未披露");
				}else{
					ipdFinanciersproducts_detaillvcontent.add(assetLiability+"%");
				}
				//"流动率:"
				if(turnoverRate.equals("0")){
					ipdFinanciersproducts_detaillvcontent.add("未披露");
				}else{
					ipdFinanciersproducts_detaillvcontent.add(turnoverRate+"%");
				}
				//"速动率:"
				if(quickRate.equals("0")){
					ipdFinanciersproducts_detaillvcontent.add("未披露");
				}else{
					ipdFinanciersproducts_detaillvcontent.add(quickRate+"%");
				}
				//抵押情况
				pdfinanciers_analysisnamecontent.add(mortgagedname);
				pdfinanciers_analysisnamecontent.add(Secured_partyname);
				pdfinanciers_analysisnamecontent.add(pledgename);
				
				pdfinanciers_analysisdescribe.add(description);
				pdfinanciers_analysisdescribe.add(Secured_partydescription);
				pdfinanciers_analysisdescribe.add(pledgedescription);
				
				//抵押情况细节
				if(mortgageRate.equals("0.0")){
					pdfinanciers_analysisdetailscontent.add("未披露");
				}else{
					pdfinanciers_analysisdetailscontent.add(mortgageRate+"%");
				}
				if(Secured_partynetAsset.equals("0")){
					pdfinanciers_analysisdetailscontent.add("未披露");
				}else{
					pdfinanciers_analysisdetailscontent.add(Secured_partynetAsset+"亿");
				}
				if(pledgeRate.equals("0.0")){
					pdfinanciers_analysisdetailscontent.add("未披露");
				}else{
					pdfinanciers_analysisdetailscontent.add(pledgeRate+"%");
				}
				//基础情况
				igfalyproducts_detaillvcontent.add(homeprovince+homecity+homearea);//"政府所在地:"
				//"当地国内生产总值(GDP):"
				if(GDP.equals("0")){
					igfalyproducts_detaillvcontent.add("未披露");
				}else{
					igfalyproducts_detaillvcontent.add(GDP+"亿");
				}
				//"当地可支配财政收入:"
				if(disableIncome.equals("0")){
					igfalyproducts_detaillvcontent.add("未披露");
				}else{
					igfalyproducts_detaillvcontent.add(disableIncome+"亿");
				}
				//"政府债务总额:"
				if(governmentDebtBalance.equals("0.0")){
					igfalyproducts_detaillvcontent.add("未披露");
				}else{
					igfalyproducts_detaillvcontent.add(governmentDebtBalance+"亿");
				}
				// The debt rate is shown as received, with no unit, unless it equals "0.0".
				if(governmentDebtRate.equals("0.0")){
					igfalyproducts_detaillvcontent.add("未披露");
				}else{
					igfalyproducts_detaillvcontent.add(governmentDebtRate);
				}
				Log.i("**************", products_detaillvcontent+"");
				// This is the last step, so Adddata runs only after every list above is complete.
				adphandler.sendEmptyMessage(0x125);

				} catch (JSONException ex) {
					// 异常处理代码
						System.out.println("Jsons parse error !");
					// On failure nothing is signalled. Lists appended before the exception keep
					// their entries, and the content stays hidden.
					ex.printStackTrace();
				}
			}

}
