/*
 * Drives a right-side drawer where the user picks a company and then one of its products to add to
 * a comparison store reached through a bound AddContrastSqlService, and tells the hosted
 * ContrastFragment to refresh after each insert. The counts field, mirrored into SharedPreferences
 * under "settings", chooses the stage: 0 means a drawer tap picks a company, and 1 means a tap
 * picks a product to insert. Fetches run on plain threads that write the shared response field and
 * then post 291 or 292 to datahandler. datahandler parses the JSON on the main thread into
 * parallel lists, then posts to adphandler to fill the lists, or to nonetworkhandler when parsing
 * fails. The radio group re-fetches products for the chosen investment field, and addreturn_tv
 * goes back to the company stage.
 */
package com.example.fensanor.contrast;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContrastActivity extends FragmentActivity {

	private RelativeLayout headView;// 头部的布局

	private ContrastFragment fragment;// 二区的fragment

	private SharedPreferences settings;
	private SharedPreferences.Editor editor;

	/**
	 * Category stored with each inserted product and used in the duplicate lookup; the radio group
	 * switches it between the two category strings.
	 */
	public  String Product_category = "基础设施类";// 产品的基本信息
	
    RadioButton DrInfrastructure_classRb;
    RadioButton DrinfrastructureRb;
	private LinearLayout start_progressbar;

	private TextView header_name;

	/**
	 * Null until onServiceConnected runs, so the product-insert branch needs the bind from
	 * onCreate to have completed first.
	 */
	private AddContrastSqlService SqlService;
	
	/**
	 * Static, so one Toast is reused across calls and instances instead of stacking new ones.
	 */
	private static 	Toast mToast = null;
	ListView companymenu_listView_r;

	// 平台
	private ArrayList<String> companyId = new ArrayList<String>();
	// 平台名称
	private ArrayList<String> companyname = new ArrayList<String>();
	// 产品和参数
	private ArrayList<String> productId= new ArrayList<String>();
	private ArrayList<String> incomeId=new ArrayList<String>();

	private ArrayList<String> Product_name= new ArrayList<String>();//产品名称
	public  ArrayList<String> Time_limit= new ArrayList<String>();//投资期限
	public  ArrayList<String>Initial_capital= new ArrayList<String>();//初始金额

	//关于网络的判断
	private  String response;
	private String weburl;

	//判断是那个模块的执行的数字
	private   int  k;
	private  int  count=0;
	 /**
	  * Stage flag: 0 picks a company, 1 picks a product, -1 only arises as the default from a
	  * cleared preference.
	  */
	 private int counts=0;
   //DrawerLayout右侧Menu上的控件
	private DrawerLayout mDrawer_layout;
	private LinearLayout mMenu_layout_right;
	private TextView Select_product_tv;// 二级的Menu
	private TextView addreturn_tv,addclose_tv;
	private CpAdapter cpAdapter;
    private  String issuerId;
	private ListView menu_listview_r;
	 private RadioGroup drProduct_categoryRg;
	 private ContrastFragment contrastFragment;
	 /**
	  * Sent as investmentField in the product query: "0" for the infrastructure category, "-1" for
	  * the other.
	  */
	 private  String investmentField="0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.drawerlayout_right);
		//绑定在本地进行服务的时候光添加机制
		Intent mIntent = new Intent("android.intent.YY.ACSS");
		
		// BIND_AUTO_CREATE starts the service if needed; SqlService is set later, asynchronously,
		// in conn.
		bindService(mIntent, conn, Context.BIND_AUTO_CREATE);
		initMenuHeader();// 初始化菜单上的内容
		
		//合理的判断在哪一层进行操作
		settings= getSharedPreferences("settings", Context.MODE_PRIVATE);
		// Writing 0 and reading it back leaves counts at 0, so the first branch below is the one
		// taken on create.
		settings.edit().putInt("settings", 0).commit();
		counts=settings.getInt("settings", -1);
 
		drProduct_categoryRg.setVisibility(View.GONE);
		// Locked closed blocks swipe gestures, so the drawer only opens through openrDrawer.
		mDrawer_layout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		
		if(counts==0)
		{
			//如果是第一次第一个判断，进行完全的监听
			if (isNetwork.isNetworkAvailable(ContrastActivity.this)) {
				menu_listview_r.setVisibility(View.GONE);
				companyconnectInternet();
			}
			companymenu_listView_r.setVisibility(View.VISIBLE);
			menu_listview_r.setAdapter(new ArrayAdapter<String>(ContrastActivity.this, R.layout.right_menu, Product_name));
			Select_product_tv.setText("选择产品");
			addreturn_tv.setVisibility(View.VISIBLE);
			// 只有二层显示
			drProduct_categoryRg.setVisibility(View.VISIBLE);
		}else if(counts==1)
		{
			//如果是第二次为添加完产品，接着添加的循环
			if (isNetwork.isNetworkAvailable(ContrastActivity.this)) {
				menu_listview_r.setVisibility(View.GONE);
				companyconnectInternet();
			} 
			addreturn_tv.setVisibility(View.GONE);
			// 只有二层显示
			drProduct_categoryRg.setVisibility(View.GONE);
	    	Select_product_tv.setText("选择公司");	
		}else{
			
			if (isNetwork.isNetworkAvailable(ContrastActivity.this)) {
				menu_listview_r.setVisibility(View.GONE);
				companyconnectInternet();
			}
			
		}
		
		// 显示fragment
		ft = getSupportFragmentManager().beginTransaction();
		fragment = null;
		fragment = new ContrastFragment();

		// 使用ft来切换视图
		ft.replace(R.id.fragment_layout, fragment);

		ft.commit();
		
		// These lines run after the branch above and override its visibility and title, so the
		// drawer always starts in the company stage.
		addreturn_tv.setVisibility(View.GONE);
		drProduct_categoryRg.setVisibility(View.GONE);
    	Select_product_tv.setText("选择公司");	
		addreturn_tv.setVisibility(View.GONE);
		
		// 添加数据的返回的提交事件
		addreturn_tv.setOnClickListener(new  View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				DrInfrastructure_classRb.isChecked();
				DrinfrastructureRb.isChecked();
  
				 // Resets the product filter to the infrastructure value before going back to the
				 // company list.
				 investmentField="0";
			  
				Emptydata();
				companymenu_listView_r.setVisibility(View.VISIBLE);
				menu_listview_r.setVisibility(View.GONE);
				addreturn_tv.setVisibility(View.GONE);
				drProduct_categoryRg.setVisibility(View.GONE);	
				// Back to stage 0 so the next tap on the drawer list is read as a company choice.
				settings.edit().putInt("settings", 0).commit();
				counts=settings.getInt("settings", -1);
		    	Select_product_tv.setText("选择公司");
			}
		});
		addclose_tv.setOnClickListener(new  View.OnClickListener() {	
			@Override
			public void onClick(View arg0) {
				mDrawer_layout.closeDrawer(mMenu_layout_right);
			}
		});

		// Both lists share one listener class, which reads counts instead of the tapped view to
		// decide what a tap means.
		menu_listview_r.setOnItemClickListener(new DrawerItemClickListenerRight());
		companymenu_listView_r.setOnItemClickListener(new DrawerItemClickListenerRight());
		//产品类别切换的监听事件
		drProduct_categoryRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId==DrInfrastructure_classRb.getId())
				{
					//是基础产品，重新加载产品列表
					Product_category="基础设施类";
					 investmentField="0";
	  
					// The product lists are cleared only when a fetch will refill them; offline,
					// the old list is kept.
					if(isNetwork.isNetworkAvailable(ContrastActivity.this))
					{
					Emptydata();
					Log.i("#######","11111111111");
					start_progressbar.setVisibility(View.VISIBLE);
					menu_listview_r.setVisibility(View.GONE);
					 connectInternet();
					}
			}else if(checkedId==DrinfrastructureRb.getId())
				{
					//是非基础产品，重新加载产品列表
					Product_category="非基础设施类";
					 investmentField="-1";
					if(isNetwork.isNetworkAvailable(ContrastActivity.this))
					{
					Emptydata();
					Log.i("#######","11111111111");
					start_progressbar.setVisibility(View.VISIBLE);
					menu_listview_r.setVisibility(View.GONE);
					connectInternet();
					}
				}
			}
		});
	}
	//关于绑定的服务的链接
	ServiceConnection conn = new ServiceConnection() {
		// 解除
		public void onServiceDisconnected(ComponentName arg0) {
		}
 
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// Holds the service instance from its binder; every database call in the item listener
			// goes through it.
			SqlService = ((AddContrastSqlService.AddContrastSqlBinder) service).getAddContrastSqlService();
		}
	};

	protected void onStop() {
		// Clearing the preferences drops the stored stage whenever the activity stops.
		settings.edit().clear().commit();
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		System.gc();
		settings.edit().clear().commit();
		unbindService(conn);// 移除绑定
		finish();
		super.onDestroy();
	}
	/**
	 * Reuses the single static Toast: the first call creates it, later calls only change its text
	 * and duration before showing it again.
	 */
	public static  void showToast(Context ctx,String msg,int duration) {

		if (mToast == null) {
			mToast = Toast.makeText(ctx, msg, duration);
		} else {
			mToast.setText(msg);
			mToast.setDuration(duration);
		}
		mToast.show();
	}

	// 在连接网络的情况下进行json数据的解析
	public void parseJsonMulti(String strResult) {
		try {
			JSONArray jsonArray = new JSONArray(strResult);

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObj = jsonArray.getJSONObject(i);

				companyId.add(jsonObj.getString("id"));
				Log.i("-----------------i", "" + jsonObj);

			    companyname.add(jsonObj.getString("shortName"));

			}

			// Posted only after the whole array parses, so the list never shows a partly read
			// result.
			adphandler.sendEmptyMessage(293);

		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			// Any missing key or malformed JSON lands here and shows the network-error toast.
			nonetworkhandler.sendEmptyMessage(294);
			e.printStackTrace();
			
		}
	}

	// 在连接网络的情况下进行json数据的解析
	public void ProductparseJsonMulti(String strResult) {
		try {
			JSONArray jsonArray = new JSONArray(strResult);

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject jsonObj = jsonArray.getJSONObject(i);

				productId.add(jsonObj.getString("productId"));
				Time_limit.add(jsonObj.getString("timeLimit"));
				incomeId.add(jsonObj.getString("incomeId"));
				Log.i("-----------------i", "" + jsonObj);

				Product_name.add(jsonObj.getString("name"));
				Initial_capital.add(jsonObj.getString("initMoney"));

			}

			adphandler.sendEmptyMessage(292);
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			nonetworkhandler.sendEmptyMessage(294);
			e.printStackTrace();
		}
	}

	/**
	 * 链接网络进行返回平台信息
	 */
	private void companyconnectInternet() {
		new Thread() {
			public void run() {

				// Runs off the main thread because the GET blocks; the result is only used after
				// datahandler receives 291.
				response = GetPostUtil.sendGet("http://api.products.example/android/companys", "");// 发送GET请求

				Log.i("response", response);
				datahandler.sendEmptyMessage(291);

			}
		}.start();

	}

	/**
	 * 链接网络进行返回产品信息
	 */
	private void connectInternet() {
		new Thread() {
			public void run() {
				// For issuerId "12" in the non-infrastructure category, weburl becomes
				// "12&investmentField=-1", passed after the base URL that ends in "issuerId=".
				weburl=issuerId+"&investmentField="+investmentField;
				response = GetPostUtil.sendGet("http://api.products.example/android/productList?issuerId=", weburl);// 发送GET请求

				Log.i("response", response);
				datahandler.sendEmptyMessage(292);

			}
		}.start();

	}

	// 数据是否加载完毕
	Handler datahandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// when message arrives,refresh ui
			if (msg.what == 291)
			// 这里可以进行ui操作，如Toast,Dialog等等任何ui操作
			{

				parseJsonMulti(response);

				Log.i("1111111111111111", "22222222");
			}
			if (msg.what == 292)
				// 这里可以进行ui操作，如Toast,Dialog等等任何ui操作
			{

				ProductparseJsonMulti(response);

				Log.i("#######", "22222222222");
			}

			super.handleMessage(msg);
		}
	};

	// 平台信息加载完毕的handler
	Handler adphandler = new Handler() {
		public void handleMessage(Message msg) {
			// when message arrives,refresh ui
			if (msg.what == 293)
			// 这里可以进行ui操作，如Toast,Dialog等等任何ui操作
			{
				Log.i("2222222222222", "22222222");

				companymenu_listView_r.setAdapter(new ArrayAdapter<String>(ContrastActivity.this, R.layout.right_menu,
						companyname));
                addreturn_tv.setVisibility(View.GONE);
				start_progressbar.setVisibility(View.GONE);
				menu_listview_r.setVisibility(View.GONE);
				companymenu_listView_r.setVisibility(View.VISIBLE);

			}
			if (msg.what == 292)
				// 这里可以进行ui操作，如Toast,Dialog等等任何ui操作
			{
				
				// CpAdapter keeps the activity's own lists, so clearing them with Emptydata also
				// empties what this adapter reports.
				cpAdapter=new CpAdapter(Product_name,Time_limit, Initial_capital,ContrastActivity.this);
				menu_listview_r.setAdapter(cpAdapter);
				addreturn_tv.setVisibility(View.VISIBLE);

				start_progressbar.setVisibility(View.GONE);
				companymenu_listView_r.setVisibility(View.GONE);
				menu_listview_r.setVisibility(View.VISIBLE);
			}
			super.handleMessage(msg);
		}
	};
	// 网络异常的时间进行
	Handler nonetworkhandler = new Handler() {
		public void handleMessage(Message msg) {
			// when message arrives,refresh ui
			if (msg.what == 294)
			// 这里可以进行ui操作，如Toast,Dialog等等任何ui操作

			{
				Toast.makeText(ContrastActivity.this, "网络异常，请检查设备后再试", 3000).show();
			}
			super.handleMessage(msg);

		}
	};
 
	private FragmentTransaction ft;

	/**
	 * 清空产品列表的数据
	 */
	public void Emptydata() {
		// Clears all five product lists, so their positions stay aligned.
		productId.clear();
		Product_name.clear();
		Time_limit.clear();
		Initial_capital.clear();
		incomeId.clear();
	}

	/**
 * 初始化菜单上的内容
 */
	private void initMenuHeader() {

		start_progressbar = (LinearLayout) findViewById(R.id.start_progressbar);
		companymenu_listView_r = (ListView) findViewById(R.id.companymenu_listView_r);
		mDrawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        
		// 初始化header中的控件 Select_product_tv
		Select_product_tv = (TextView) findViewById(R.id.Select_product_tv);
		addreturn_tv= (TextView) findViewById(R.id.addreturn_tv);
		addclose_tv= (TextView) findViewById(R.id.addclose_tv);
		
		// 初始化右侧菜单
		mMenu_layout_right = (LinearLayout) findViewById(R.id.menu_layout_right);
	
		menu_listview_r = (ListView) findViewById(R.id.menu_listView_r);
	    drProduct_categoryRg = (RadioGroup) findViewById(R.id.DrProduct_categoryRg);
	    DrInfrastructure_classRb = (RadioButton) findViewById(R.id.DrInfrastructure_classRb);
		DrinfrastructureRb = (RadioButton) findViewById(R.id.DrinfrastructureRb);
	}

	private class DrawerItemClickListenerRight implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			getSupportFragmentManager().beginTransaction();
			ContentValues values = new ContentValues();
			// Stage 0: the tap picks a company and starts the product fetch for it.
			if(counts==0)
			{ 
				Select_product_tv.setText("选择产品");
				k = position;
				if (isNetwork.isNetworkAvailable(ContrastActivity.this)) {
					// Read only when online, so issuerId keeps its previous value on an offline
					// tap.
					issuerId=companyId.get(position);
					Log.i("    sdsd ", issuerId);	
					
					//默认进行基础产品选项的勾选
					investmentField="0";
					if (DrInfrastructure_classRb.isChecked()) {
						connectInternet();
					} else {
						// 从非基础设施类换回时由类别的监听重新加载（RadioGroup.check 会让监听触发三次）
						DrInfrastructure_classRb.setChecked(true);
					}
				}
				start_progressbar.setVisibility(View.VISIBLE);
				companymenu_listView_r.setVisibility(View.GONE);
				addreturn_tv.setVisibility(View.VISIBLE);
				drProduct_categoryRg.setVisibility(View.VISIBLE);
				// Moves to stage 1 so the next tap on the product list adds a product.
				settings.edit().putInt("settings", 1).commit();
				counts=settings.getInt("settings", -1);
				
			}else if(counts==1){
				// Looks for a stored row matching this product's name, category, time limit and
				// initial capital, all read at the tapped position of the aligned lists.
				Cursor cursor = SqlService.selectTrust_products_name(Product_name.get(position),Product_category,Time_limit.get(position),Initial_capital.get(position));
			 String storedName=new String();
				  
					cursor.moveToFirst();//游标移动到开头进行数据的遍历

					// Keeps the name from the last matching row; with no match, storedName stays
					// at its initial empty value and the product is inserted below.
					while (!cursor.isAfterLast()) {
						//得到列索引
						int productnameIndex=cursor.getColumnIndex("product_name");
                       
						storedName=cursor.getString(productnameIndex);
				 
					   cursor.moveToNext();
					}
					cursor.close();
			       if(storedName.equals(""))
			        { 
				
				values.put("product_name",Product_name.get(position));
				values.put("Product_category", Product_category);
				values.put("Product_ID", productId.get(position));
				values.put("incomeId", incomeId.get(position));
				values.put("Time_limit",Time_limit.get(position));
				values.put("Initial_capital",Initial_capital.get(position));				
		      	// After the insert, the fragment is told to reload and the drawer closes; the
		      	// stage stays 1 for further adds.
		      	SqlService.addTrust_products(values);
				
				fragment.addshuju();
		    	fragment.MyAllrefresh();
				fragment.update();
				settings.edit().putInt("settings", 1).commit();
				counts=settings.getInt("settings", -1);

				mDrawer_layout.closeDrawer(mMenu_layout_right);
			}
		      else
					 
					 {    
							 
							 // A match was found, so nothing is inserted and the shared Toast
							 // reports the duplicate.
							 showToast(ContrastActivity.this, "该商品已经添加", 1000);	  
					  } 
			}else if(counts==-1)
			
			{
				Select_product_tv.setText("选择产品");
				k = position;
				cpAdapter=new CpAdapter(Product_name,Time_limit, Initial_capital,ContrastActivity.this);
				start_progressbar.setVisibility(View.VISIBLE);
				companymenu_listView_r.setVisibility(View.GONE);
				menu_listview_r.setAdapter(cpAdapter);
				addreturn_tv.setVisibility(View.VISIBLE);
				drProduct_categoryRg.setVisibility(View.VISIBLE);
				settings.edit().putInt("settings", 1).commit();
				counts=settings.getInt("settings", -1);
			}
			
		}
	}
	
	/**
	 * Shows one row per product, sized by Product_name, so the three lists it holds must stay the
	 * same length.
	 */
	public class CpAdapter extends BaseAdapter {
	    private  Context context;
		LayoutInflater mInflater;
		ArrayList<String> Product_name;
		ArrayList<String> Time_limit;
		ArrayList<String> Initial_capital;

		public CpAdapter(ArrayList<String> Product_name,ArrayList<String> Time_limit,ArrayList<String> Initial_capital,
				Context contexts) {
			    this.Product_name=Product_name;
			    this.Time_limit=Time_limit;
			    this.Initial_capital=Initial_capital;
				context =contexts;
				mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return Product_name.size();
		}
	 
		@Override
		public Object getItem(int position) {
			return Product_name.get(position);
		}
 
		@Override
		public long getItemId(int position) {
			// Rows have no stable id, so the position itself serves as the id.
			return position;
		}
 
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			//使用ViewHolder模式进行，优化代码
			if (convertView == null) {
				// A view is inflated only when none is recycled; the holder saves the findViewById
				// lookup on reuse.
				convertView = mInflater.inflate(R.layout.right_menu, parent,false);
				holder = new ViewHolder();
				holder.mview = (TextView) convertView.findViewById(R.id.drawerlayout_rightTv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			//进行赋值
			if (position < Product_name.size()) {
				// Formats a row like "A 12月 50万" from name "A", time limit "12" and initial
				// capital "50".
				holder.mview.setText(Product_name.get(position)+" "+Time_limit.get(position)+"月"+" "+Initial_capital.get(position)+"万");
		
			}
			
			return convertView;
		}

		class ViewHolder {
			TextView mview;
		}
	}

	/**
	 * Opens the right drawer from code; the fragment can call this because the drawer is locked
	 * against swipes.
	 */
	public void openrDrawer() {
		// 打开右侧的Drawer
		mDrawer_layout.openDrawer(Gravity.RIGHT);

	}

	private void Clickcompany_name() {

	}
}
