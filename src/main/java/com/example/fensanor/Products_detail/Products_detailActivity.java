/*
 * Shows one product's detail page. onCreate hides the title bar and inflates the layout, then
 * find() looks up the views, and setAdapter() binds three ListViews to adapters and registers the
 * listeners. The adapters are built from this class's label arrays and content lists. The content
 * lists start as blank strings ("0" for ratings), one per label, so each adapter can read every
 * position its label array has. Toggling the collect or compare button shows a toast. The
 * reservation button opens a dialog that either places a phone call or opens the customer
 * information screen.
 */
package com.example.fensanor.Products_detail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.example.fensanor.customer_information.customer_informationAvtivity;
import com.example.cishi.R;

import java.util.ArrayList;
import java.util.Collections;

public class Products_detailActivity extends Activity implements CompoundButton.OnCheckedChangeListener,View.OnClickListener{
	//	产品概要各种信息listview
	private ListView pdone_Lv;
//	produrts_itemLeftone为左边各项名称
	private String[] produrts_itemLeftone ={"产品期限:","起始资金:","发行规模:"};
	//	产品概要适配器
	private products_detailAdapter products_detailadapter;
	//	produrts_itemRightone为右边各项名称
	private String[] produrts_itemRightone ={"预期收益:","投资领域:","付息方式:"};
//	左边各项的内容（本页没有数据，每项留空）
	private ArrayList<String> produrts_itemLefttwo = new ArrayList<String>(Collections.nCopies(produrts_itemLeftone.length, ""));
//	右边各项的内容
	private ArrayList<String> produrts_itemRighttwo = new ArrayList<String>(Collections.nCopies(produrts_itemRightone.length, ""));
	//	RadioButton收藏
	private RadioButton pdcollectionBtn;
	//	RadioButton对比
	private RadioButton pdaddcontrastBtn;
	//	产品特色各种信息listview
	private ListView products_detaillv;
	//	每一项名称
	private String[] products_detaillvname ={"融资方:","融资方净资产:","融资方资产负载率:","抵押率:","项目现金流覆盖率:"};
	//	每一项的内容（本页没有数据，每项留空；适配器按名称逐项读取）
	private ArrayList<String> products_detaillvcontent = new ArrayList<String>(Collections.nCopies(products_detaillvname.length, ""));
	//	特色适配器
	private products_detaillvAdapter products_detaillvAdapter;
	/**
	 * Binds the situation rows, pairing each situation label with the rating label and star count
	 * at the same position.
	 */
	private products_detaillvthreeAdapter products_detaillvthreeAdapter;
	//	产品情况名称
	private String[] Product_situationname = {"融资人情况:","增信措施情况:","信托公司:"};
	//	产品情况内容（本页没有数据，每项留空）
	private ArrayList<String> Product_situationcontent = new ArrayList<String>(Collections.nCopies(Product_situationname.length, ""));
	/**
	 * List that shows the situation rows together with their ratings.
	 */
	private ListView products_detaillvthreelv;
	//	评星级每一项名称
	private String[] products_detailratingbarname = {"融资人评价:","增信措施评价:","信托公司评价:"};
	//	评星级每一项内容（本页没有数据，每项零星）
	private ArrayList<String> products_detailratingbarcontent = new ArrayList<String>(Collections.nCopies(products_detailratingbarname.length, "0"));
	//	评星级的适配器
	private products_detailratingAdapter products_detailratingAdapter;
	/**
	 * Opens the reservation dialog; the click is handled in onClick.
	 */
	private Button reservation_btn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because a window feature cannot be requested once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.products_detail);
		// find() has to run first, because setAdapter() calls methods on the views that find()
		// fills in.
		find();
		setAdapter();
	}
	private void setAdapter(){
		products_detailadapter =new products_detailAdapter(produrts_itemLeftone,produrts_itemLefttwo,produrts_itemRightone,
				produrts_itemRighttwo, Products_detailActivity.this);
		products_detaillvAdapter = new products_detaillvAdapter(products_detaillvname,products_detaillvcontent, Products_detailActivity.this);
		products_detaillvthreeAdapter =new products_detaillvthreeAdapter(Product_situationname,Product_situationcontent,products_detailratingbarname,
				products_detailratingbarcontent, Products_detailActivity.this);
		products_detailratingAdapter = new products_detailratingAdapter(products_detailratingbarname, products_detailratingbarcontent, this);
		
		// Each list gets its adapter before Utility.setLvHeight is called on it, and the three
		// lists follow the same order.
		pdone_Lv.setAdapter(products_detailadapter);
		Utility.setLvHeight(pdone_Lv);
		products_detaillv.setAdapter(products_detaillvAdapter);
		Utility.setLvHeight(products_detaillv);
		products_detaillvthreelv.setAdapter(products_detaillvthreeAdapter);
		Utility.setLvHeight(products_detaillvthreelv);       
        // This activity is the single listener for both radio buttons and the reservation button;
        // the callbacks tell them apart by reference or by view id.
        pdcollectionBtn.setOnCheckedChangeListener(this);
        pdaddcontrastBtn.setOnCheckedChangeListener(this);
        reservation_btn.setOnClickListener(this);
	}
	private void find(){
		pdone_Lv = (ListView) findViewById(R.id.pdone_Lv);
		pdcollectionBtn = (RadioButton) findViewById(R.id.pdcollectionBtn);
		pdaddcontrastBtn = (RadioButton) findViewById(R.id.pdaddcontrastBtn);
		products_detaillv = (ListView) findViewById(R.id.products_detaillv);
		products_detaillvthreelv = (ListView) findViewById(R.id.products_detaillvthreelv);
		reservation_btn=(Button)findViewById(R.id.reservation_btn);
	}
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The branch is picked by which button changed; isChecked is not read, so the same toast
		// appears whenever that button's state changes in either direction.
		if (buttonView == pdcollectionBtn) { //是否添加进收藏
			Toast.makeText(Products_detailActivity.this, "添加进了收藏", 1000).show();
		}else
		if (buttonView == pdaddcontrastBtn) { //是否添加进对比
			Toast.makeText(Products_detailActivity.this, "添加进了对比", 1000).show();
		}
	}
	@Override
	public void onClick(View v) {
		// Only the reservation button id has a case, so clicks from any other view do nothing.
		switch (v.getId()) {
		case R.id.reservation_btn:
			AlertDialog.Builder builder =new AlertDialog.Builder(Products_detailActivity.this);
			builder.setTitle("预约咨询");
			// The index passed to the listener follows this array: 0 places the call, 1 opens the
			// online form, and 2 runs neither branch, so the dialog just closes, as it does after
			// any item click.
			String[]  items=new String[]{"电话预约","在线预约咨询","取消"};
			builder.setItems(items, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					//   which=====你点击的是哪一个
					if (which==0) {
						Intent intent =new Intent();
						// ACTION_CALL dials straight away rather than first showing the dialer.
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse("tel:"+"12300000000"));
						startActivity(intent);
					}else if (which==1) {
						Intent mIntent = new Intent(Products_detailActivity.this,customer_informationAvtivity.class);
				        startActivity(mIntent);
				        // Called right after startActivity so the new screen slides in from the
				        // right while this one slides out to the left.
				        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
					}
				}
			});
			builder.show();                     
			break;
		}
	}
}
