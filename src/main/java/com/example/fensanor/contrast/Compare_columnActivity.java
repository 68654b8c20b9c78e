/*
 * Shows two products side by side. It fetches one detail reply for both product and company ids on
 * a background thread, then parses it into per-slot string lists and scalar fields. Finally it
 * fills star ratings, text cells and four two-column lists. Three main-thread handlers chain the
 * work: datahandler parses, addhandler reveals and fills the table, and nonetworkhandler toasts
 * when parsing fails. Either slot can be emptied and refilled from Addproduct. The fields number,
 * item, theredataone and theredatatwo track which slots are empty, and every refill starts a new
 * fetch of both ids. Accordingitem only reads what parseJsonMulti stored, so a successful parse
 * must come first.
 */
package com.example.fensanor.contrast;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fensanor.Products_detail.Utility;
import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Slot-one fields end in one or 1 and slot-two fields in two or 2. Each pair of list fields holds
 * the two value columns of one comparison list, filled in the order of its title array.
 */
public class Compare_columnActivity extends Activity implements View.OnClickListener {
	
	
	private RelativeLayout Comre_columnturnRly;
	
	private TextView moneytoone,moneytotwo;
	private TextView compare_coumnlvitemtvone,compare_coumnlvitemtvtwo;
	private TextView progressBartvone,progressBartvtwo;
	
	private ListView Basic_situationLv,depth_statisticsLv,CPmeasuresLv,cIssuerLv,salesLv;
	private LinearLayout CPmeasuresView;
	private ScrollView Compare_columnSv; 

	/**
	 * Ids of the compared products and their companies. Every fetch sends all four together.
	 * Addproduct also receives the ids of the product that stays on screen. Deleting a slot does
	 * not clear that slot's ids, so later fetches still send them.
	 */
	private String productId2,productId1;
	private String companyId2,companyId1;
	private String transferProduct_category1,transferProduct_category2;
	private LinearLayout depth_statisticsfooterView;
	private RelativeLayout addonecompareRely,addtwocompareRely,
	addoneProductnameRely,addtwoProductnameRely;
	
	private LinearLayout cocProgressBar;
	private TextView progressthatone,progressthattwo;
	private TextView addtwoProductnameTV,addoneProductnameTV;
	private RatingBar  room_ratingbarone, externalEvaluateone;
	private RatingBar  room_ratingbartwo, externalEvaluatetwo;
	/**
	 * Raw strings copied from the reply by parseJsonMulti and read by Accordingitem. They are null
	 * until the first parse succeeds, which is why Accordingitem is only reached through
	 * addhandler or through a delete while the table is already visible.
	 */
	private String room_ratingbaronedata,room_ratingbartwodata;
	private String externalEvaluateonedata,externalEvaluatetwodata;
	private String moneytoonedata,moneytotwodata;  
	private String compare_coumnlvitemdataone,compare_coumnlvitemdatatwo;
	private String progressBardataone,progressBardatatwo;
	private String progressthatdataone,progressthatdatatwo;
	private ImageView addoneProductnamedeleteIgV,addtwoProductnamedeleteIgV;
	private Intent aintent;
	private  String response;  
	private String weburl;
	private String Productname1,Productname2;
	/**
	 * Which slot the pending Addproduct launch will refill, 1 or 2. It is set just before
	 * startActivityForResult and read in onActivityResult.
	 */
	private int addcompare;
	/**
	 * True while the slot holds a product. Every delete and every refill flips it. The add buttons
	 * accept a click only while it is false, which keeps deletes and refills alternating per slot.
	 */
	private boolean theredataone=true,theredatatwo=true;
	//ArrayList
	ArrayList<String> product_Nameitemone = new ArrayList<String>();
	ArrayList<String> product_Nameitemtwo = new ArrayList<String>();
	//基本情况
	ArrayList<String> product_Basicsituationitemone = new ArrayList<String>();
	ArrayList<String> product_Basicsituationitemtwo = new ArrayList<String>();
	//融资方深度统计
	ArrayList<String> product_financiersitemone = new ArrayList<String>();
	ArrayList<String> product_financiersitemtwo = new ArrayList<String>();
	//增信措施
	ArrayList<String> product_Credititemone = new ArrayList<String>();
	ArrayList<String> product_Credititemtwo = new ArrayList<String>();
	//信托公司
	ArrayList<String> product_Secureditemone = new ArrayList<String>();
	ArrayList<String> product_Secureditemtwo = new ArrayList<String>();
	//基本数据
	private ArrayList<String> earningsdata = new ArrayList<String>();
	// product 
	private ArrayList<String> interestMethod = new ArrayList<String>();
	private ArrayList<String> infrastructureTime_limit = new ArrayList<String>();
	private ArrayList<String> shortName = new ArrayList<String>();  
	private ArrayList<String> category = new ArrayList<String>();
	private ArrayList<String> investmentField= new ArrayList<String>();  //投资领域
	private ArrayList<String>  moneyInto= new ArrayList<String>();       //进入门槛
	private ArrayList<String> initMoney= new ArrayList<String>();       //初始投资金额
	private ArrayList<String> productRate = new ArrayList<String>();       //风险等级 
	private ArrayList<String> financname = new ArrayList<String>();       //融资方名称 
	private ArrayList<String> financNature= new ArrayList<String>();    //融资平台性质 
	private ArrayList<String> financnetAsset = new ArrayList<String>();       // 净资产  
	private ArrayList<String> assetLiability = new ArrayList<String>();       //资产负债率 
	private ArrayList<String> liquidity = new ArrayList<String>();          //流动资产
	private ArrayList<String>  flowLiability = new ArrayList<String>();      //流动负债
	private ArrayList<String> stock = new ArrayList<String>();               //存货 
	private ArrayList<String> turnoverRate= new ArrayList<String>();     //流动比
	private ArrayList<String> quickRate = new ArrayList<String>();     //速动比
	private ArrayList<String> mortgageRate= new ArrayList<String>();      // 抵押率 
	private ArrayList<String> pledgeRate = new ArrayList<String>();      //质押率
	private ArrayList<String> securedNetAsset = new ArrayList<String>();   //担保方净资产 
		
	private ArrayList<String> issueDate = new ArrayList<String>();    // 发行时间
	private ArrayList<String> issuernetAsset = new ArrayList<String>();    // 信托净资产
	private ArrayList<String> mapProductScale= new ArrayList<String>();  // 管理产品规模
	private ArrayList<String> issuershortName= new ArrayList<String>();   //发行公司简称
	
	
	/**
	 * One adapter per list. Accordingitem creates them anew on each call, over the same list
	 * objects that parseJsonMulti clears and refills.
	 */
	private Basic_situaionAdapter  Basic_situaionAdapter,depth_statisticsAdapter,cFinanciersAdapter,
	        CPmeasuresAdapter;
	private Boolean mun =false;
	 /**
	  * Row titles for the basic-situation list. parseJsonMulti must append exactly one value per
	  * title, in this order, to each of the two lists: seven rows.
	  */
	 private static final  String []  Basic_situationtitle= new String[] { "年化收益" ,
	    	 "付息方式" ,"产品期限（月）", "发行机构","产品类别","投资领域","投资门槛"
    	
    	};
	 
	 /**
	  * Titles for the financier list: nine rows per product, filled in this order from the financ
	  * object.
	  */
	 private static final  String []  depth_statisticstitle= new String[] { "融资方名称" ,
    	 "融资平台性质" ,"净资产", "资产负债率","流动资产","流动负债","存货","流动比","速动比"
    	
    	}; 
	 private static final  String []  salestitle= new String[] { "发行时间" ,
    	 "销售进度" ,"进度说明"    	
    	}; 
	 /**
	  * Titles for the credit list: mortgage rate, pledge rate and guarantor net asset, three rows
	  * per product.
	  */
	 private String[] cFinanciers=new String[] { "抵押率" ,
    	 "质押率" ,"担保方净资产"
    	}; 

	 /**
	  * Titles for the issuer list: net asset and managed scale, two rows per product.
	  */
	 private String[] CPmeasures=new String[] { "信托公司净资产" ,
    	 "管资产规模" 
    	}; 
	 /**
	  * number counts empty slots, from 0 to 2: a delete adds one and a refill subtracts one. item
	  * is set to 0 when both slots end up filled, 1 when only slot one is empty, and 2 when only
	  * slot two is empty. Its value is passed to every adapter Accordingitem builds.
	  */
	 private int item=0,number=0;
	 
	 
	 

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.compare_column);
			// find must run after setContentView and before any view field is touched below.
			find(); 
			aintent = new Intent();
			Intent mintent = getIntent();
			// The extras are crossed. Each field ending in 2 takes the extra ending in 1, and each
			// field ending in 1 takes the extra ending in 2. So slot one shows the product passed
			// under the keys ending in 2.
			transferProduct_category2 = mintent.getStringExtra("Product_category1");
			transferProduct_category1 = mintent.getStringExtra("Product_category2");
			Productname2 = mintent.getStringExtra("Productname1");
			Productname1 = mintent.getStringExtra("Productname2");
			productId2 = mintent.getStringExtra("productId1");
			productId1 = mintent.getStringExtra("productId2");
			companyId2 = mintent.getStringExtra("companyId1");
			companyId1 = mintent.getStringExtra("companyId2");
			Log.i(transferProduct_category1 + "  ", transferProduct_category2 + " %");
			Log.i(productId1 + "   " + productId2 , companyId1 + "   " + companyId2);
			// The table stays hidden until addhandler reveals it after a successful parse.
			Compare_columnSv.setVisibility(View.GONE);
			cocProgressBar.setVisibility(View.GONE);
			// With no network no fetch starts and no message is shown, so only the product names
			// appear.
			if (isNetwork.isNetworkAvailable(Compare_columnActivity.this)) 
			companyconnectInternet();

			//产品名称
			addoneProductnameTV.setText(Productname1);
			addtwoProductnameTV.setText(Productname2);
			//添加比较
			addonecompareRely.setVisibility(View.GONE);
			addtwocompareRely.setVisibility(View.GONE);
			Comre_columnturnRly.setOnClickListener(this);
			addonecompareRely.setOnClickListener(this);
			addtwocompareRely.setOnClickListener(this);
			addoneProductnamedeleteIgV.setOnClickListener(this);
			addtwoProductnamedeleteIgV.setOnClickListener(this);
			
		 
			
		}

		/**
		 * Runs the GET off the main thread and hands the reply over through the response field.
		 * The message to datahandler then moves parsing onto the main thread. Each call starts a
		 * new thread.
		 */
		private void companyconnectInternet() {
			new Thread() {
				public void run() {
					// Builds the part of the query that follows productId=. With ids a and b and
					// companies c and d, the result is a&productId2=b&incomeId=c&incomeId2=d.
					weburl=productId1+"&productId2="+productId2+"&incomeId="+companyId1+"&incomeId2="+companyId2;
					response = GetPostUtil
							.sendGet("http://www.product-api.example/android/cp_detail?productId=",
							weburl);
					Log.i("response", response);
					datahandler.sendEmptyMessage(0x123);

				}


			}.start();
		
		}
	
		
		

		// Handler datahandler
		Handler datahandler = new Handler() {                                        
			// The handler is created while the activity's fields are initialised, which happens on
			// the main thread. So this runs on the main looper and may touch views and the list
			// fields. 0x123 is the only code sent to it.
			public void handleMessage(Message msg) {
				if (msg.what == 0x123) {
					parseJsonMulti(response);
				}
				super.handleMessage(msg);
			}
		};
		
		
	
	
		/*
		 * 根据项目数量做
		 */
		private void Accordingitem() {           
              
			// Copies the stored values into the cells and rebuilds the four lists with the current
			// item value. addhandler calls it after each successful parse. A delete click also
			// calls it when the table is already visible.
			Log.i("$$$$$$$$$","$$$$$$$$") ;
         moneytoone.setText(moneytoonedata);
        	moneytotwo.setText(moneytotwodata);
        	
        	// Maps productRate, expected in 0..1, to stars: below 0.1 gives 1, below 0.325 gives
        	// 2, below 0.675 gives 3, below 0.9 gives 4, and 0.9 to 1 gives 5. For example, 0.5
        	// gives 3. A value outside 0..1 leaves the previous rating. A non-numeric string
        	// throws NumberFormatException, which nothing here catches.
        	if (0 <=  Double.parseDouble(room_ratingbaronedata)   && Double.parseDouble(room_ratingbaronedata) <0.100000 ) {
				room_ratingbarone.setRating(1);
	           } else if (0.100000 <=  Double.parseDouble(room_ratingbaronedata)   && Double.parseDouble(room_ratingbaronedata) <0.325000 ) {
				room_ratingbarone.setRating(2);
	           } else if (0.325000 <=  Double.parseDouble(room_ratingbaronedata)   && Double.parseDouble(room_ratingbaronedata) <0.675000 ) {
				room_ratingbarone.setRating(3);
	           } else if (0.675000 <=  Double.parseDouble(room_ratingbaronedata)   && Double.parseDouble(room_ratingbaronedata) <0.900000 ) {
				room_ratingbarone.setRating(4);
	           } else if (0.900000 <=  Double.parseDouble(room_ratingbaronedata)   && Double.parseDouble(room_ratingbaronedata) <=1.000000) {
				room_ratingbarone.setRating(5);
	           }
			
			
			
			// Same bands for slot two's productRate.
			if (0 <=  Double.parseDouble(room_ratingbartwodata)   && Double.parseDouble(room_ratingbartwodata) <0.100000 ) {
				room_ratingbartwo.setRating(1);
	           } else if (0.100000 <=  Double.parseDouble(room_ratingbartwodata)   && Double.parseDouble(room_ratingbartwodata) <0.325000 ) {
				room_ratingbartwo.setRating(2);
	           } else if (0.325000 <=  Double.parseDouble(room_ratingbartwodata)   && Double.parseDouble(room_ratingbartwodata) <0.675000 ) {
				room_ratingbartwo.setRating(3);
	           } else if (0.675000 <=  Double.parseDouble(room_ratingbartwodata)   && Double.parseDouble(room_ratingbartwodata) <0.900000 ) {
				room_ratingbartwo.setRating(4);
	           } else if (0.900000 <=  Double.parseDouble(room_ratingbartwodata)   && Double.parseDouble(room_ratingbartwodata) <=1.000000) {
				room_ratingbartwo.setRating(5);
	           }
			
			Log.i("room_ratingbartwodata",externalEvaluateonedata);
		
			
			
			
			// externalEvaluate uses the same cut points scaled to 0..100, but reversed, so a lower
			// number earns more stars. Below 10 gives 5, below 32.5 gives 4, below 67.5 gives 3,
			// below 90 gives 2, and 90 to 100 gives 1. For example, 20 gives 4 and 95 gives 1.
			// Values outside 0..100 leave the bar unchanged.
			if (0 <=  Double.parseDouble(externalEvaluateonedata)   && Double.parseDouble(externalEvaluateonedata) <10.000000 ) {
				externalEvaluateone.setRating(5);
	           } else if (10.000000 <=  Double.parseDouble(externalEvaluateonedata)   && Double.parseDouble(externalEvaluateonedata) <32.500000 ) {
	        	   externalEvaluateone.setRating(4);
	           } else if (32.500000 <=  Double.parseDouble(externalEvaluateonedata)   && Double.parseDouble(externalEvaluateonedata) <67.500000 ) {
	        	   externalEvaluateone.setRating(3);
	           } else if (67.500000 <=  Double.parseDouble(externalEvaluateonedata)   && Double.parseDouble(externalEvaluateonedata) <90.000000 ) {
	        	   externalEvaluateone.setRating(2);
	           } else if (90.000000 <=  Double.parseDouble(externalEvaluateonedata)   && Double.parseDouble(externalEvaluateonedata) <=100.000000) {
	        	   externalEvaluateone.setRating(1);
	           }


			Log.i("room_ratingbartwodata",externalEvaluatetwodata);
		
		
			// Same reversed bands for slot two's issuer rating.
			if (0 <=  Double.parseDouble(externalEvaluatetwodata)   && Double.parseDouble(externalEvaluatetwodata) <10.000000 ) {
				externalEvaluatetwo.setRating(5);
	           } else if (10.000000 <=  Double.parseDouble(externalEvaluatetwodata)   && Double.parseDouble(externalEvaluatetwodata) <32.500000 ) {
	        	   externalEvaluatetwo.setRating(4);
	           } else if (32.500000 <=  Double.parseDouble(externalEvaluatetwodata)   && Double.parseDouble(externalEvaluatetwodata) <67.500000 ) {
	        	   externalEvaluatetwo.setRating(3);
	           } else if (67.500000 <=  Double.parseDouble(externalEvaluatetwodata)   && Double.parseDouble(externalEvaluatetwodata) <90.000000 ) {
	        	   externalEvaluatetwo.setRating(2);
	           } else if (90.000000 <=  Double.parseDouble(externalEvaluatetwodata)   && Double.parseDouble(externalEvaluatetwodata) <=100.000000) {
	        	   externalEvaluatetwo.setRating(1);
	           }
			
			
			// Each list view gets an adapter pairing one title array with its two value lists, and
			// Utility.setLvHeight is then called on that list view.
			Basic_situaionAdapter = new Basic_situaionAdapter(item, Basic_situationtitle,
					    product_Basicsituationitemone, product_Basicsituationitemtwo,Compare_columnActivity.this);
             Basic_situationLv.setAdapter(Basic_situaionAdapter);
            Utility.setLvHeight(Basic_situationLv);
              
             depth_statisticsAdapter = new Basic_situaionAdapter(item, depth_statisticstitle,
			        product_financiersitemone, product_financiersitemtwo,Compare_columnActivity.this);
             depth_statisticsLv.setAdapter(depth_statisticsAdapter);
             Utility.setLvHeight(depth_statisticsLv);
              
             // CPmeasuresLv takes the cFinanciers titles and the credit values. The CPmeasures
             // titles and the issuer values go to cIssuerLv below.
             cFinanciersAdapter = new Basic_situaionAdapter(item, cFinanciers,
				        product_Credititemone, product_Credititemtwo,Compare_columnActivity.this);
              CPmeasuresLv.setAdapter(cFinanciersAdapter);
            Utility.setLvHeight(CPmeasuresLv);
           
              
         
      CPmeasuresAdapter = new Basic_situaionAdapter(item, CPmeasures,
				    product_Secureditemone, product_Secureditemtwo	,Compare_columnActivity.this);
		Log.i(CPmeasures.length+"   "+product_Secureditemone.size(), product_Secureditemtwo.size()+"");
          cIssuerLv.setAdapter(CPmeasuresAdapter);
         //发行时间
         compare_coumnlvitemtvone.setText(compare_coumnlvitemdataone);
         compare_coumnlvitemtvtwo.setText(compare_coumnlvitemdatatwo);
         //销售状态
         Log.i("dddddddddd","@@@@@@@@@"+progressBardataone);
 		progressBartvone.setText(progressBardataone);
 		// Turns the sale-state code into a label. The test is whether the constant ends with the
 		// received value, so a full code lands on its own branch. IN_SALE skips the first branch
 		// because PRE_SALE does not end with IN_SALE. Any code matching no branch shows --.
 		if ("PRE_SALE".endsWith(progressBardataone)) {
 			progressBartvone.setText("预售");
 		}else if ("IN_SALE".endsWith(progressBardataone)) {
 			progressBartvone.setText("在售");
 		}else if ("ESTABLISHED".endsWith(progressBardataone)) {
 			progressBartvone.setText("已成立");
 		}else if ("DURATION".endsWith(progressBardataone)) {
 			progressBartvone.setText("存续期");
 		}else if ("CLEARED".endsWith(progressBardataone)) {
 			progressBartvone.setText("已清算");
 		}else if ("FINAL_CLEAR".endsWith(progressBardataone)) {
 			progressBartvone.setText("到期未清算");
 		}else {
 			progressBartvone.setText("--");
 		}
 		Log.i("22222222","@@@@@@@@@"+progressBardatatwo);
 		progressBartvtwo.setText(progressBardatatwo);
 		// Same state-to-label mapping for slot two.
 		if ("PRE_SALE".endsWith(progressBardatatwo)) {
 			progressBartvtwo.setText("预售");
 		}else if ("IN_SALE".endsWith(progressBardatatwo)) {
 			progressBartvtwo.setText("在售");
 		}else if ("ESTABLISHED".endsWith(progressBardatatwo)) {
 			progressBartvtwo.setText("已成立");
 		}else if ("DURATION".endsWith(progressBardatatwo)) {
 			progressBartvtwo.setText("存续期");
 		}else if ("CLEARED".endsWith(progressBardatatwo)) {
 			progressBartvtwo.setText("已清算");
 		}else if ("FINAL_CLEAR".endsWith(progressBardatatwo)) {
 			progressBartvtwo.setText("到期未清算");
 		}else {
 			progressBartvtwo.setText("--");
 		}

 		// An empty schedule description shows --; any other text is shown as is.
 		if (progressthatdataone.equals("")) {
         	progressthatone.setText("--");
         }else {
         	progressthatone.setText(progressthatdataone);
 		}
         if (progressthatdatatwo.equals("")) {
         	progressthattwo.setText("--");
         }else {
         	progressthattwo.setText(progressthatdatatwo);
 		}
         
         Log.i("222222222222","%%%%%%"); 
         // cIssuerLv's height is set last, after its adapter and the text cells are in place.
         Utility.setLvHeight(cIssuerLv);
         

		}
		
		
		
		
		
		
		

		/**
		 * Binds the view fields from the compare_column layout. Some declared fields, such as
		 * salesLv, are not bound here and stay null.
		 */
		public void find() {
			cocProgressBar = (LinearLayout) findViewById(R.id.cocProgressBarLy);
			Compare_columnSv=(ScrollView) findViewById(R.id.Compare_columnSv);
			moneytoone=(TextView) findViewById(R.id.moneytoone);
			moneytotwo=(TextView) findViewById(R.id.moneytotwo);
			room_ratingbarone=(RatingBar) findViewById(R.id.room_ratingbarone);
			room_ratingbartwo=(RatingBar) findViewById(R.id.room_ratingbartwo);
			externalEvaluateone=(RatingBar) findViewById(R.id.externalEvaluateone);
			externalEvaluatetwo=(RatingBar) findViewById(R.id.externalEvaluatetwo);
			compare_coumnlvitemtvone=(TextView) findViewById(R.id.compare_coumnlvitemtvone);
			compare_coumnlvitemtvtwo=(TextView) findViewById(R.id.compare_coumnlvitemtvtwo);
			progressBartvone=(TextView) findViewById(R.id.cprogressBartvone);
			progressBartvtwo=(TextView) findViewById(R.id.cprogressBartvtwo);
			progressthatone=(TextView) findViewById(R.id.cprogressthatvone);
			progressthattwo=(TextView) findViewById(R.id.cprogressthattwo);
			Comre_columnturnRly= (RelativeLayout) findViewById(R.id.Comre_columnturnRly);
			addonecompareRely= (RelativeLayout) findViewById(R.id.addonecompareRely);
			addtwocompareRely= (RelativeLayout) findViewById(R.id.addtwocompareRely);
			addoneProductnameRely= (RelativeLayout) findViewById(R.id.addoneProductnameRely);
			addtwoProductnameRely= (RelativeLayout) findViewById(R.id.addtwoProductnameRely);
			addtwoProductnameTV= (TextView) findViewById(R.id.addotwoProductnameTV);
			addoneProductnameTV= (TextView) findViewById(R.id.addoneProductnameTV);
			addoneProductnamedeleteIgV= (ImageView) findViewById(R.id.addoneProductnamedeleteIgV);
			addtwoProductnamedeleteIgV= (ImageView) findViewById(R.id.addtwoProductnamedeleteIgV);
			Basic_situationLv = (ListView) findViewById(R.id.Basic_situationLv);
			depth_statisticsLv=(ListView) findViewById(R.id.depth_statisticsLv);
			CPmeasuresLv=(ListView) findViewById(R.id.CPmeasuresLv);
			cIssuerLv=(ListView) findViewById(R.id.cIssuerLv);

		}
		
	 
		/** 投资领域代码对应的名称，详情界面也用它。 */
		public static String investmentFieldLabel(String investmentField) {
			// Matches exact, case-sensitive codes. Any other code becomes 其他类, and a null argument
			// throws NullPointerException from equals.
			if (investmentField.equals("INFRASTRUCTURE")) {
				return "基础设施类";
			} else if (investmentField.equals("FINANCIAL_MARKET")) {
				return "金融市场类";
			} else if (investmentField.equals("BUSINESS")) {
				return "工商企业类";
			} else if (investmentField.equals("REAL_ESTATE")) {
				return "房地产类";
			} else if (investmentField.equals("MEMORY_POOL")) {
				return "资金池类";
			}
			return "其他类";
		}

		/**
		 * Both products must carry every nested object and key read below. A missing one throws
		 * JSONException and ends in the error toast. Once every nested object is found the lists
		 * are emptied, so a refetch after a slot is refilled replaces the values shown before.
		 */
		public void parseJsonMulti(String strResult) {
			try {
				Log.i("555555555","1111111111");                                  
				// The reply is parsed twice, once for each of the p1 and p2 lookups. Every nested
				// getJSONObject below must succeed before any list is touched.
				JSONObject jsonObjs1 = new JSONObject(strResult).getJSONObject("p1");    
				JSONObject jsonObjs2 = new JSONObject(strResult).getJSONObject("p2");
				Log.i("66666666666","2222222222");
				JSONObject jsonObjsproduct1=jsonObjs1.getJSONObject("product"); 
				JSONObject jsonObjsproduct2=jsonObjs2.getJSONObject("product");
				Log.i("66666666666","444444444");
				JSONObject jsonObjsinc1=jsonObjs1.getJSONObject("inc");
				JSONObject jsonObjsinc2=jsonObjs2.getJSONObject("inc");
				Log.i("66666666666","333333333");
				JSONObject jsonObjsfinanc1=jsonObjs1.getJSONObject("financ");  
				JSONObject jsonObjsfinanc2=jsonObjs2.getJSONObject("financ");
				Log.i("66666666666","555555555");
				JSONObject jsonObjsactualMortgages1=jsonObjs1.getJSONObject("actualMortgages");//抵押率
				JSONObject jsonObjsactualMortgages2=jsonObjs2.getJSONObject("actualMortgages");
				Log.i("66666666666","6666666666");
				JSONObject jsonObjspledgeStock1=jsonObjs1.getJSONObject("pledgeStock");// 质押率
				JSONObject jsonObjspledgeStock2=jsonObjs2.getJSONObject("pledgeStock");// 质押率
				Log.i("66666666666","1111111111");
				JSONObject jsonObjsissuer1=jsonObjs1.getJSONObject("issuer");//信托公司
				JSONObject jsonObjsissuer2=jsonObjs2.getJSONObject("issuer");
				JSONObject jsonObjsjointLiability1=jsonObjs1.getJSONObject("jointLiability");//增信公司
				JSONObject jsonObjsjointLiability2=jsonObjs2.getJSONObject("jointLiability");
				JSONObject jsonObjsproductSellExtend1=jsonObjs1.getJSONObject("productSellExtend");
				JSONObject jsonObjsproductSellExtend2=jsonObjs2.getJSONObject("productSellExtend");
				// A failure in a later getString still throws after this point. That leaves the
				// lists partly filled while the scalar fields keep the previous parse's values.
				product_Basicsituationitemone.clear(); product_Basicsituationitemtwo.clear();
				product_financiersitemone.clear(); product_financiersitemtwo.clear();
				product_Credititemone.clear(); product_Credititemtwo.clear();
				product_Secureditemone.clear(); product_Secureditemtwo.clear();
				 Log.i("11111111111111","1111111111");
				 // First basic row: income with % appended, so 8.5 becomes 8.5%.
				 product_Basicsituationitemone.add(jsonObjsinc1.getString("income")+"%");                  //年化收益
				 product_Basicsituationitemtwo.add(jsonObjsinc2.getString("income")+"%");                  //年化收益
				 
				// Interest codes: 0 is quarterly, 1 is semi-annual and 2 is annual. Any other
				// value is shown as payment at maturity. Each branch appends exactly one value,
				// which keeps the rows aligned with the titles.
				if (jsonObjsproduct1.getString("interestMethod").equals("0")) {               //付息方式
					product_Basicsituationitemone.add("按季付息");
				}else if (jsonObjsproduct1.getString("interestMethod").equals("1")) {
					product_Basicsituationitemone.add("半年付息");
				}else if (jsonObjsproduct1.getString("interestMethod").equals("2")) {
					product_Basicsituationitemone.add("按年付息");
				}else {
					product_Basicsituationitemone.add("到期付息");
				}

				if (jsonObjsproduct2.getString("interestMethod").equals("0")) {               //付息方式
					product_Basicsituationitemtwo.add("按季付息");
				}else if (jsonObjsproduct2.getString("interestMethod").equals("1")) {
					product_Basicsituationitemtwo.add("半年付息");
				}else if (jsonObjsproduct2.getString("interestMethod").equals("2")) {
					product_Basicsituationitemtwo.add("按年付息");
				}else {
					product_Basicsituationitemtwo.add("到期付息");
				}
				 
				product_Basicsituationitemone.add(jsonObjsinc1.getString("timeLimit"));                   //产品期限（月）
				product_Basicsituationitemtwo.add(jsonObjsinc2.getString("timeLimit"));                   //产品期限（月）
				
				product_Basicsituationitemone.add(jsonObjsissuer1.getString("shortName"));                   //发行机构
				product_Basicsituationitemtwo.add(jsonObjsissuer2.getString("shortName"));                   //发行机构
                // FIXED_INCOME and ASSET_MANAGEMENT have their own labels; every other category is
                // shown as 阳光私募.
                if (jsonObjsproduct1.getString("category").equals("FIXED_INCOME")) {
                	product_Basicsituationitemone.add("固定收益信托");
                } else if (jsonObjsproduct1.getString("category").equals("ASSET_MANAGEMENT")) {
                	product_Basicsituationitemone.add("资管计划");;
				}else {
					product_Basicsituationitemone.add("阳光私募");
				}

				if (jsonObjsproduct2.getString("category").equals("FIXED_INCOME")) {
					product_Basicsituationitemtwo.add("固定收益信托");
				} else if (jsonObjsproduct2.getString("category").equals("ASSET_MANAGEMENT")) {
					product_Basicsituationitemtwo.add("资管计划");;
				}else {
					product_Basicsituationitemtwo.add("阳光私募");
				}

                product_Basicsituationitemone.add(investmentFieldLabel(jsonObjsproduct1.getString("investmentField")));// 投资领域

				product_Basicsituationitemtwo.add(investmentFieldLabel(jsonObjsproduct2.getString("investmentField")));// 投资领域


                
                // initMoney with 万 appended completes the seven basic rows for each product.
                product_Basicsituationitemone.add(jsonObjsinc1.getString("initMoney")+"万");                   // 投资门槛
                product_Basicsituationitemtwo.add(jsonObjsinc2.getString("initMoney")+"万");   
                // These scalars are not list rows. Accordingitem writes moneyInto as text and
                // turns productRate into stars.
                moneytoonedata=jsonObjsproduct1.getString("moneyInto"); 
                moneytotwodata=jsonObjsproduct2.getString("moneyInto"); 		
                room_ratingbaronedata=jsonObjsproduct1.getString("productRate");  
                room_ratingbartwodata=jsonObjsproduct2.getString("productRate");
				
			
				Log.i("222222222222222","1111111111");
				 // Financier rows start here, nine per product, in depth_statisticstitle order.
				 product_financiersitemone.add(jsonObjsfinanc1.getString("name"));                  //融资方
				 product_financiersitemtwo.add(jsonObjsfinanc2.getString("name"));                  //融资方
				 
				 	// Four nature codes have labels; any other value is shown as 地方政府.
				 	if (jsonObjsfinanc1.getString("financNature").equals("STATE_OWNED_ENTERPRISE")) {
					 	product_financiersitemone.add("国有企业");
					 } else if (jsonObjsfinanc1.getString("financNature").equals("PRIVATE_ENTERPRISE")) {
						 product_financiersitemone.add("民营企业");
					 }else if (jsonObjsfinanc1.getString("financNature").equals("PUBLIC_COMPANY")) {
						 product_financiersitemone.add("上市公司");
					 }else if (jsonObjsfinanc1.getString("financNature").equals("INSTITUTION")) {
						 product_financiersitemone.add("事业单位");
					 }else {
						 product_financiersitemone.add("地方政府");
					 }
				 
				 
				 if (jsonObjsfinanc2.getString("financNature").equals("STATE_OWNED_ENTERPRISE")) {    	
					 product_financiersitemtwo.add("国有企业");
				 } else if (jsonObjsfinanc2.getString("financNature").equals("PRIVATE_ENTERPRISE")) {
					 product_financiersitemtwo.add("民营企业");
				 }else if (jsonObjsfinanc2.getString("financNature").equals("PUBLIC_COMPANY")) {
					 product_financiersitemtwo.add("上市公司");
				 }else if (jsonObjsfinanc2.getString("financNature").equals("INSTITUTION")) {	
					 product_financiersitemtwo.add("事业单位");
				 }else { 
					 product_financiersitemtwo.add("地方政府");
				 }
				 
				 // Numeric fields are compared as strings. Exactly 0.0 shows --, and anything else
				 // gets its unit, so a netAsset of 12.5 shows 12.5亿. A reply of 0 or 0.00 would
				 // not match and would be shown with the unit.
				 if (jsonObjsfinanc1.getString("netAsset").equals("0.0")) {                   //净资产（亿元）
					 product_financiersitemone.add("--");                   //净资产（亿元）
				 } else {
				     product_financiersitemone.add(jsonObjsfinanc1.getString("netAsset")+"亿");                   //净资产（亿元）
			     }
				 
				 if (jsonObjsfinanc2.getString("netAsset").equals("0.0")) {
					 product_financiersitemtwo.add("--");                   //净资产（亿元）
				 } else {
				product_financiersitemtwo.add(jsonObjsfinanc2.getString("netAsset")+"亿");                   //净资产（亿元）
				 }
				 
				if (jsonObjsfinanc1.getString("assetLiability").equals("0.0")) {                   //资产负债率（%）
					product_financiersitemone.add("--");                   //资产负债率（%）
				} else {
				 product_financiersitemone.add(jsonObjsfinanc1.getString("assetLiability")+"%");                   //资产负债率（%）
				}
				if (jsonObjsfinanc2.getString("assetLiability").equals("0.0")) {
					product_financiersitemtwo.add("--");                   //资产负债率（%）
				} else {
	         	 product_financiersitemtwo.add(jsonObjsfinanc2.getString("assetLiability")+"%");                   //资产负债率（%）
				}
				if (jsonObjsfinanc1.getString("liquidity").equals("0.0")) {                    // 流动资产（亿元）
					 product_financiersitemone.add("--");                    // 流动资产（亿元）
				} else {
				 product_financiersitemone.add(jsonObjsfinanc1.getString("liquidity")+"亿");                    // 流动资产（亿元）
				}
				if (jsonObjsfinanc2.getString("liquidity").equals("0.0")) {
					 product_financiersitemtwo.add("--");                    // 流动资产（亿元）
				} else {
				product_financiersitemtwo.add(jsonObjsfinanc2.getString("liquidity")+"亿");                    // 流动资产（亿元）
				}

				if (jsonObjsfinanc1.getString("flowLiability").equals("0.0")) {                    // 流动负债
					product_financiersitemone.add("--");                    // 流动负债
				} else {
					product_financiersitemone.add(jsonObjsfinanc1.getString("flowLiability")+"%");                    // 流动负债（%）
				}
				if (jsonObjsfinanc2.getString("flowLiability").equals("0.0")) {                    // 流动负债
					product_financiersitemtwo.add("--");                    // 流动负债
				} else {
					product_financiersitemtwo.add(jsonObjsfinanc2.getString("flowLiability")+"%");                    // 流动负债（%）
				}
                 
				if (jsonObjsfinanc1.getString("stock").equals("0.0")) {                    // 存货（亿元）
					product_financiersitemone.add("--");                    // 存货（亿元）
				} else {
					product_financiersitemone.add(jsonObjsfinanc1.getString("stock")+"亿");                    // 存货（亿元）
				}
				if (jsonObjsfinanc2.getString("stock").equals("0.0")) {                    // 存货（亿元）
					product_financiersitemtwo.add("--");                    // 存货（亿元）
				} else {
					product_financiersitemtwo.add(jsonObjsfinanc2.getString("stock")+"亿");                    // 存货（亿元）
				}

				// Current and quick ratios are shown with no unit appended.
				if (jsonObjsfinanc1.getString("turnoverRate").equals("0.0")) {                    // 流动比（%）
					product_financiersitemone.add("--");                    // 流动比（%）
				} else {
					product_financiersitemone.add(jsonObjsfinanc1.getString("turnoverRate"));                    // 流动比（%）
				}
				if (jsonObjsfinanc2.getString("turnoverRate").equals("0.0")) {                    // 流动比（%）
					product_financiersitemtwo.add("--");                    // 流动比（%）
				} else {
					product_financiersitemtwo.add(jsonObjsfinanc2.getString("turnoverRate"));                    // 流动比（%）
				}

				if (jsonObjsfinanc1.getString("quickRate").equals("0.0")) {                    // 速动比（%）
					product_financiersitemone.add("--");                    // 速动比（%）
				} else {
					product_financiersitemone.add(jsonObjsfinanc1.getString("quickRate"));                    // 速动比（%）
				}
				if (jsonObjsfinanc2.getString("quickRate").equals("0.0")) {                    // 速动比（%）
					product_financiersitemtwo.add("--");                    // 速动比（%）
				} else {
					product_financiersitemtwo.add(jsonObjsfinanc2.getString("quickRate"));                    // 速动比（%）
				}
				//----------------增信措施----------------------
				Log.i("33333333333","1111111111");
				// Mortgage and pledge rates show -- for either 0.0 or 500.0 and otherwise get %,
				// so 60.0 shows 60.0%.
				if (jsonObjsactualMortgages1.getString("mortgageRate").equals("0.0") || jsonObjsactualMortgages1.getString("mortgageRate").equals("500.0")) {                    //抵押率
					product_Credititemone.add("--"); 
				}else {
					product_Credititemone.add(jsonObjsactualMortgages1.getString("mortgageRate")+"%");                    //抵押率
				 }
				
				if (jsonObjsactualMortgages2.getString("mortgageRate").equals("0.0") || jsonObjsactualMortgages2.getString("mortgageRate").equals("500.0")) {
					product_Credititemtwo.add("--");                //抵押率
				}else {
					product_Credititemtwo.add(jsonObjsactualMortgages2.getString("mortgageRate")+"%");                    //抵押率
				}
				
				
				if (jsonObjspledgeStock1.getString("pledgeRate").equals("0.0") || jsonObjspledgeStock1.getString("pledgeRate").equals("500.0")) {                   // 质押率
					product_Credititemone.add("--");                   // 质押率	
				}else {
					product_Credititemone.add(jsonObjspledgeStock1.getString("pledgeRate")+"%");                   // 质押率
				}
				
				if (jsonObjspledgeStock2.getString("pledgeRate").equals("0.0") || jsonObjspledgeStock2.getString("pledgeRate").equals("500.0")) {                   // 质押率
					product_Credititemtwo.add("--");                   // 质押率
				}else {
				    product_Credititemtwo.add(jsonObjspledgeStock2.getString("pledgeRate")+"%");                   // 质押率
				}
				// Guarantor net asset: only 0.0 gives --; any other value gets 亿.
				if (jsonObjsjointLiability1.getString("netAsset").equals("0.0")) {                    // 担保方净资产
					product_Credititemone.add("--");                    // 担保方净资产
				}else {
					product_Credititemone.add(jsonObjsjointLiability1.getString("netAsset")+"亿");                    // 担保方净资产
				}
				if (jsonObjsjointLiability2.getString("netAsset").equals("0.0")) {                    // 担保方净资产
					product_Credititemtwo.add("--");                    // 担保方净资产
				}else {
					product_Credititemtwo.add(jsonObjsjointLiability2.getString("netAsset")+"亿");                    // 担保方净资产
				}
				Log.i("4444444444","1111111111");
				//信托公司 //信托评级   jsonObjsissuer1
				
				externalEvaluateonedata=jsonObjsissuer1.getString("externalEvaluate");
				externalEvaluatetwodata=jsonObjsissuer2.getString("externalEvaluate");
				Log.i("666","1111111111");
				// Issuer net asset also treats an empty string as --.
				if (jsonObjsissuer1.getString("netAsset").equals("0.0") || jsonObjsissuer1.getString("netAsset").equals("")) {                    // 信托公司净资产
					product_Secureditemone.add("--");      					    // 信托公司净资产
				}else {
					product_Secureditemone.add(jsonObjsissuer1.getString("netAsset")+"亿");      			    // 信托公司净资产
				}
				Log.i("666","666");
				if (jsonObjsissuer2.getString("netAsset").equals("0.0") || jsonObjsissuer2.getString("netAsset").equals("")) {                    // 信托公司净资产
					product_Secureditemtwo.add("--");      			    // 信托公司净资产
				}else {
					product_Secureditemtwo.add(jsonObjsissuer2.getString("netAsset")+"亿");      			    // 信托公司净资产
				}
				Log.i("666","666");
				// mapProductScale is shown as received, with no check and no unit.
				product_Secureditemone.add(jsonObjsissuer1.getString("mapProductScale"));      			//信托公司管理产品规模
				Log.i("666","11");
				product_Secureditemtwo.add(jsonObjsissuer2.getString("mapProductScale"));      			//信托公司管理产品规模
			    Log.i("11", "666");
				//发行时间
				compare_coumnlvitemdataone=jsonObjsproduct1.getString("dateIssue");
				Log.i("22", "666");
				compare_coumnlvitemdatatwo=jsonObjsproduct2.getString("dateIssue");
				Log.i("555555555","1111111111");
				//销售状态
				progressBardataone=jsonObjsproduct1.getString("state");
				progressBardatatwo=jsonObjsproduct2.getString("state");
				Log.i("555555555","55555555");
				Log.i("555555555","1111111111");
				//销售进度及其说明
				progressthatdataone=jsonObjsproductSellExtend1.getString("scheduleDes");
				progressthatdatatwo=jsonObjsproductSellExtend2.getString("scheduleDes");

				// The table is revealed and filled only after every key has been read. Posting a
				// message runs that UI work in a later turn of the main loop.
				addhandler.sendEmptyMessage(0x123);

			} catch (JSONException e) { 
				System.out.println("Jsons parse error !");
				// Any missing key or nested object ends here. The user sees the toast, and the
				// table stays as it was: hidden on the first load, otherwise showing the previous
				// values.
				nonetworkhandler.sendEmptyMessage(0x126);

				e.printStackTrace();

			}
		}



		/**
		 * Handler addhandler
		 */
		Handler addhandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 0x123) {
					// Visibility is set before Accordingitem. The delete clicks read this visible
					// state as the sign that parsed data exists.
					Compare_columnSv.setVisibility(View.VISIBLE);
					Log.i("$$$$$$$$$$$","dsdds");
					Accordingitem();
				}
				super.handleMessage(msg);
			}
		};



		/*网络错误的处理
		 * Handler nonetworkhandler
		 */
		Handler nonetworkhandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 0x126) {
				 // Posted only from parseJsonMulti's JSONException branch. Without a network no
				 // fetch starts, so this toast does not appear in that case.
				 Toast.makeText(Compare_columnActivity.this,"网络异常，请检查设备后再试",  
							3000).show();
				}
				super.handleMessage(msg);
			}
		};
		
		
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// 处理结果
			if (20 == resultCode) {
				// Only resultCode 20 is acted on, whatever the requestCode. addcompare, set when
				// the picker was opened, chooses the slot. The extras addProductname, productId,
				// companyId and Product_category replace that slot's name and ids.
				if (addcompare==1) {
					Log.i("as11111",mun+"onActivityResult");
					addoneProductnameRely.setVisibility(View.VISIBLE);
					Productname1=data.getExtras().getString("addProductname");
					addoneProductnameTV.setText(Productname1);
					theredataone=!theredataone;
					mun=!mun;
					aintent.putExtra("mun", mun);
					 productId1=data.getExtras().getString("productId");
					 companyId1=data.getExtras().getString("companyId");
					 transferProduct_category1=data.getExtras().getString("Product_category");
					
					 // One fewer empty slot. For example: delete slot two (number 1), delete slot
					 // one (number 2), then refill slot one. number drops to 1, so item becomes 2
					 // because slot two is still empty. Refilling slot two next gives number 0 and
					 // item 0.
					 number--;
					 Log.i("sssssssss", number+"");
					 if (number==0) {
						item=0;
					}else {
						item=2;
					}
					
					moneytoone.setVisibility(View.VISIBLE);
					externalEvaluateone.setVisibility(View.VISIBLE);
					room_ratingbarone.setVisibility(View.VISIBLE);
					compare_coumnlvitemtvone.setVisibility(View.VISIBLE);
					progressBartvone.setVisibility(View.VISIBLE);
					progressthatone.setVisibility(View.VISIBLE);
					// While slot two is still empty its cells are hidden again, then both ids are
					// fetched and addhandler refreshes the table. Without a network only the name
					// row changes.
					if (isNetwork.isNetworkAvailable(Compare_columnActivity.this)) {
						if (number==1) {
							moneytotwo.setVisibility(View.GONE);
							externalEvaluatetwo.setVisibility(View.GONE);
							room_ratingbartwo.setVisibility(View.GONE);
							compare_coumnlvitemtvtwo.setVisibility(View.GONE);
							progressBartvtwo.setVisibility(View.GONE);
							progressthattwo.setVisibility(View.GONE);
						}
						companyconnectInternet();
					}
					
					
					
					
				}else if (addcompare==2) {
					addtwoProductnameRely.setVisibility(View.VISIBLE);
					Productname2=data.getExtras().getString("addProductname");
					addtwoProductnameTV.setText(Productname2);
					theredatatwo=!theredatatwo; 
					mun=!mun;
					// Mirrors slot one. item becomes 1 when slot one is still empty, and slot
					// one's cells are hidden before the fetch.
					number--;
					productId2=data.getExtras().getString("productId");
					companyId2=data.getExtras().getString("companyId");
					transferProduct_category2=data.getExtras().getString("Product_category");
					aintent.putExtra("mun", mun);
					 Log.i("sssssssss", number+"");
					 if (number==0) {
							item=0;
						}else {
							item=1;
						}
                    moneytotwo.setVisibility(View.VISIBLE);
                    externalEvaluatetwo.setVisibility(View.VISIBLE);
					room_ratingbartwo.setVisibility(View.VISIBLE);
					compare_coumnlvitemtvtwo.setVisibility(View.VISIBLE);
					progressBartvtwo.setVisibility(View.VISIBLE);
					progressthattwo.setVisibility(View.VISIBLE);
					if (isNetwork.isNetworkAvailable(Compare_columnActivity.this)) {
						if (number==1) {
							moneytoone.setVisibility(View.GONE);
							externalEvaluateone.setVisibility(View.GONE);
							room_ratingbarone.setVisibility(View.GONE);
							compare_coumnlvitemtvone.setVisibility(View.GONE);
							progressBartvone.setVisibility(View.GONE);
							progressthatone.setVisibility(View.GONE);
						}
						companyconnectInternet();
					}
					
					
				
					
				  }
			   } 
			super.onActivityResult(requestCode, resultCode, data);
		}
		
		
		@Override
		public void onClick(View v) {
			// Each slot cycles through three steps. A delete hides the name row and shows the add
			// button. The add button opens Addproduct. onActivityResult restores the name row and
			// refetches.
			switch (v.getId()) {
			case R.id.Comre_columnturnRly: // 返回
				finish(); 
				break;
			case R.id.addonecompareRely:// 添加比较
				// Opens the picker only while slot one is empty, which means theredataone is false
				// and number is nonzero.
				if (number!=0 && !theredataone) {
						addcompare=1;
						// aintent is one Intent reused for every launch, so extras put earlier,
						// such as Productname1 and mun, are still in it. productId, companyId and
						// Product_category are overwritten with the product in the other slot.
						aintent.setClass(Compare_columnActivity.this, Addproduct.class);
						aintent.putExtra("addcompare", "one");
						aintent.putExtra("productId", productId2);
						aintent.putExtra("companyId", companyId2);
						aintent.putExtra("Product_category", transferProduct_category2);
						startActivityForResult(aintent, 100);
						overridePendingTransition(R.anim.new_dync_in_from_right, R.animator.new_dync_out_to_left);
				}

				break;
			case R.id.addoneProductnamedeleteIgV:
				// mun flips on every delete and refill and is passed to Addproduct as the mun
				// extra.
				mun=!mun;
				// If the other slot is already empty, removing this one leaves nothing to compare,
				// so the whole table is hidden. Otherwise slot one's cells are hidden and the tables
				// are rebuilt with item 1: now if a reply is shown, else when the first one comes.
				if (number!=0) {
					Compare_columnSv.setVisibility(View.GONE);
					number++;
				} else {
					item=1;
					number++;
					Log.i("sssssssss", number+"");
					if (Compare_columnSv.getVisibility()==View.VISIBLE)
						Accordingitem();
					moneytoone.setVisibility(View.GONE);
			        externalEvaluateone.setVisibility(View.GONE);
					room_ratingbarone.setVisibility(View.GONE);
					compare_coumnlvitemtvone.setVisibility(View.GONE);
					progressBartvone.setVisibility(View.GONE);
					progressthatone.setVisibility(View.GONE);
				}

				
				// Marks slot one empty, which enables its add button. The product still shown goes
				// to Addproduct under Productname1.
				theredataone=theredataone?false:true;
				addoneProductnameRely.setVisibility(View.GONE);
				aintent.putExtra("Productname1", Productname2);
				aintent.putExtra("mun", mun);
				addonecompareRely.setVisibility(View.VISIBLE);
				break;
			case R.id.addtwocompareRely:// 添加比较
				// Same gate as slot one: opens the picker only while slot two is empty, passing
				// slot one's ids and category.
				if (number!=0 && !theredatatwo) {
						aintent.setClass(Compare_columnActivity.this, Addproduct.class);
						aintent.putExtra("productId", productId1);
						aintent.putExtra("companyId", companyId1);
						aintent.putExtra("Product_category", transferProduct_category1);
						addcompare=2;
						startActivityForResult(aintent, 100);
						overridePendingTransition(R.anim.new_dync_in_from_right, R.animator.new_dync_out_to_left);
				}

				
				break;
			case R.id.addtwoProductnamedeleteIgV:
				// Flips mun, the same flag the slot-one delete and each refill flip.
				mun=!mun;
				// Mirrors the slot-one delete. With slot one already empty the table is hidden;
				// otherwise slot two's cells are hidden and it is rebuilt with item 2 (now if a reply
				// is shown, else when the first one comes).
				if (number!=0) {
					number++;
					Compare_columnSv.setVisibility(View.GONE);
				} else {
					item=2;
					number++;
					Log.i("sssssssss", number+"");
					if (Compare_columnSv.getVisibility()==View.VISIBLE)
						Accordingitem();
					moneytotwo.setVisibility(View.GONE);
		            externalEvaluatetwo.setVisibility(View.GONE);
					room_ratingbartwo.setVisibility(View.GONE);
					compare_coumnlvitemtvtwo.setVisibility(View.GONE);
					progressBartvtwo.setVisibility(View.GONE);
					progressthattwo.setVisibility(View.GONE);
				}

				// Marks slot two empty; slot one's name goes to Addproduct under Productname1.
				theredatatwo=theredatatwo?false:true;
				addtwoProductnameRely.setVisibility(View.GONE);
				aintent.putExtra("Productname1", Productname1);
				aintent.putExtra("mun", mun);
				addtwocompareRely.setVisibility(View.VISIBLE);

				break;
			default:
				break;
			}
		}
	
	
	
	

}
