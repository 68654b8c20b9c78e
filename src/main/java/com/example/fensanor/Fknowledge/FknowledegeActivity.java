/*
 * Shows one of two fragments in the kk_productsfmt container and swaps them when the user checks a
 * radio button in new_RaG. onCreate drops the title bar, and then find() looks up the views.
 * find() also builds both fragments once, registers the activity as the group's listener and puts
 * the first fragment on screen. Every later swap goes through onCheckedChanged, which removes the
 * fragment being left and adds the other in one transaction.
 */
package com.example.fensanor.Fknowledge;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.aifang.adapter.TabPagerAdapter;
import com.example.cishi.R;
import com.finddreams.adbanner.MyViewFlow;

import java.util.ArrayList;

public class FknowledegeActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Both fragments are created once in find() and reused on every switch, so the same two
	 * instances move in and out of the container.
	 */
	private android.app.Fragment trust_Informationfragment;
	private Fragment_1 Trust_research_reportfragment;
	private ArrayList<android.app.Fragment> fragmentList;

	private RadioGroup new_RaG;
	private FragmentManager fm;
	private FragmentTransaction ft;
	private RadioButton trust_informationtit, information_technologytit;// 信托资讯团标题,互联网金融资讯标题
	private int currIndex;// 当前页卡编号
	private int offset = 0;

	private MyFragmentPagerAdapter mFragmentPagerAdapter;
	private MyViewFlow myViewFlow;
	private TabPagerAdapter mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or Android throws an exception.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.fknowledege);

		find();
		InitViewPager();

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		// A quarter of the screen width: a screen 1080 px wide gives 270.
		offset = (screenW / 4);// 计算偏移量
	}

	private void find() {

		trust_informationtit = (RadioButton) findViewById(R.id.trust_informationtit);
		information_technologytit = (RadioButton) findViewById(R.id.information_technologytit);

		new_RaG = (RadioGroup) findViewById(R.id.new_RaG);

		trust_Informationfragment = new Fragment_0();
		Trust_research_reportfragment = new Fragment_1();

		new_RaG.setOnCheckedChangeListener(this);

		fm = getFragmentManager();

		// Shows the trust-information tab first, in place of any fragment restored after a
		// configuration change, and puts the transaction on the back stack.
		ft = getFragmentManager().beginTransaction();
		ft.replace(R.id.kk_productsfmt, trust_Informationfragment);
		ft.addToBackStack(null);
		ft.commit();

	}

	public void InitViewPager() {

	}

	public void onpagechange() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returns false without calling super, so Activity's own key handling is not run from
		// here.
		return false;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		// The checked id is matched against each button's view id. Any other id changes nothing.
		if (checkedId == trust_informationtit.getId()) {

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.remove(Trust_research_reportfragment);
			ft.add(R.id.kk_productsfmt, trust_Informationfragment);
			ft.addToBackStack(null);
			ft.commit();

		} else if (checkedId == information_technologytit.getId()) {

			FragmentTransaction ft = getFragmentManager().beginTransaction();
			ft.remove(trust_Informationfragment);
			ft.add(R.id.kk_productsfmt, Trust_research_reportfragment);
			ft.addToBackStack(null);
			ft.commit();

		}

	}

}
