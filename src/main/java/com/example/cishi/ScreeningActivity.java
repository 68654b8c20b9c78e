/*
 * Collects four product filters from radio groups and hands them to SearchitemActivity. Every
 * group reports to onCheckedChanged, which turns the checked button's index into a value for one
 * int field. The screening button copies all four fields into Intent extras as strings and starts
 * the search screen with a slide animation. The close row only finishes this activity.
 */
package com.example.cishi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;

import com.example.aifang.searching.SearchitemActivity;

import java.util.HashMap;

/**
 * 产品筛选界面
 * **/
public class ScreeningActivity extends Activity implements
		OnCheckedChangeListener {
	private RelativeLayout scset_up_turnRly;
	private RadioGroup sales_conditionRG, product_typeRG, yieldRG,

	Investment_fieldRG;
	private Button screeningBtn;
	Intent mIntent;
	private HashMap<String, Object> screeing = new HashMap<String, Object>();
	/**
	 * All four filter fields start at -1 and keep that value until their group reports a check, so
	 * an untouched group is sent as "-1".
	 */
	private int Investment_field = -1;
	private int Product_state = -1;
	private int Product_category = -1;
	private int Income_flag = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.screening_choice);
		// find must run before the listeners are attached, because it fills the view fields those
		// calls use.
		find();
		Log.i("###3", screeing.toString());
		sales_conditionRG.setOnCheckedChangeListener(this);
		product_typeRG.setOnCheckedChangeListener(this);
		yieldRG.setOnCheckedChangeListener(this);
		Investment_fieldRG.setOnCheckedChangeListener(this);
		// 关闭
		scset_up_turnRly.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View V) {

				ScreeningActivity.this.finish();
			}
		});
		// 筛选
		screeningBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each value is appended to "" so the extras are strings; for example,
				// Product_state 2 is sent as "2".
				mIntent = new Intent();
				Log.i(Investment_field + " " + Product_state, Product_category
						+ " " + Income_flag);
				mIntent.putExtra("investmentField",
						Investment_field + "");
				mIntent.putExtra("productState", Product_state + "");
				mIntent.putExtra("productCategory",
						Product_category + "");
				mIntent.putExtra("incomeFlag", Income_flag + "");
				mIntent.setClass(ScreeningActivity.this,
						SearchitemActivity.class);

				startActivity(mIntent);
				// 设置切换动画
				overridePendingTransition(R.anim.in_from_right,
						R.anim.out_to_left);

			}
		});

	}

	/**
	 * Looks up every view of screening_choice that onCreate uses right after this call.
	 */
	private void find() {
		scset_up_turnRly = (RelativeLayout) findViewById(R.id.scset_up_turnRly);
		sales_conditionRG = (RadioGroup) findViewById(R.id.sales_conditionRG);
		product_typeRG = (RadioGroup) findViewById(R.id.product_typeRG);
		yieldRG = (RadioGroup) findViewById(R.id.yieldRG);
		Investment_fieldRG = (RadioGroup) findViewById(R.id.Investment_fieldRG);
		screeningBtn = (Button) findViewById(R.id.screeningBtn);

	}

	/**
	 * 记录已选择的单选框
	 * */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The branches below compare the checked button's index in its group (0 for the first
		// button), not its view id.
		checkedId = group.indexOfChild(group.findViewById(checkedId));
		// Each group has its own block; an index with no branch leaves the field at its previous
		// value, so a fourth button in sales_conditionRG changes nothing.
		if (group == sales_conditionRG) {
			// sales_conditionRG writes Investment_field: buttons 0, 1 and 2 map straight to 0, 1
			// and 2.
			if (checkedId == 0) {
				Investment_field = 0;

			} else if (checkedId == 1) {
				Investment_field = 1;

			} else if (checkedId == 2) {
				Investment_field = 2;

			}
		}
		if (group == product_typeRG) {
			// product_typeRG writes Product_state as index minus one, e.g. button 3 gives 2 and
			// button 0 gives -1.
			if (checkedId == 0) {
				Product_state = -1;

			} else if (checkedId == 1) {
				Product_state = 0;

			} else if (checkedId == 2) {
				Product_state = 1;

			} else if (checkedId == 3) {
				Product_state = 2;

			}
		}

		if (group == yieldRG) {
			// yieldRG writes Product_category: button 0 gives -1, and buttons 1 to 3 pass through
			// unchanged.
			if (checkedId == 0) {
				Product_category = -1;

			} else if (checkedId == 1) {
				Product_category = 1;

			} else if (checkedId == 2) {
				Product_category = 2;

			} else if (checkedId == 3) {
				Product_category = 3;

			}
		}
		// Investment_fieldRG writes Income_flag through a non-linear map: button 0 gives -1, 1
		// gives 3, 2 gives 0, 3 gives 1, 4 gives 2 and 5 gives 4.
		if (group == Investment_fieldRG) {
			if (checkedId == 0) {
				Income_flag = -1;

			} else if (checkedId == 1) {
				Income_flag = 3;

			} else if (checkedId == 2) {
				Income_flag = 0;

			} else if (checkedId == 3) {
				Income_flag = 1;

			} else if (checkedId == 4) {
				Income_flag = 2;

			} else if (checkedId == 5) {
				Income_flag = 4;

			}
		}
		

	}

}
