/*
 * Caches the child views of one list row so an adapter can bind a recycled row without looking its
 * views up again. hpAdapter stores an instance as the row's tag and fills only companynameTV,
 * earningsTv, hpcommission_ratingbar, pdetailTime_limit, reviewTv and reservation_Btn.
 */
package com.fensanor.Homepage;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

public class hpViewHolder {
	
/**
 * The fields are public and written directly by the adapter. A field that the adapter never
 * assigns stays null.
 */
public TextView companynameTV;//信托公司名称
	
	public TextView earningsTv;//收益区间
	/**
	 * hpAdapter shows a star band of 1 to 5 here, derived from the commission rate, not the rate
	 * itself.
	 */
	public RatingBar hpcommission_ratingbar;//佣金率
	
	public TextView pdetailTime_limit;//期限
	
	public TextView reviewTv;//点评
	
	/**
	 * hpAdapter replaces this button's click listener on every bind so that it refers to the row's
	 * current position.
	 */
	public Button reservation_Btn;//预约
	
	
	
	public TextView pdetailInitial_capital;//起投金额
	
	
	public TextView pdetailearnings;
	
	
	public ProgressBar progress;
	
	
	public TextView progresstv;
	
	
	
	
	
	public TextView Product_situationname;//产品概况标题
	public TextView Product_situationcontent;//产品概况内容
	
	public RadioButton pdcollectionBtn;//收藏
	public CheckBox pdaddcontrastBtn;//对比
	
	
	
	
	public TextView produrts_itemLeftone;//标题一
	public TextView produrts_itemLefttwo;//标题二
	
	public TextView produrts_itemRightone;//内容一
	public TextView produrts_itemRighttwo;//内容二
	
	
	public TextView products_detailratingbarname;//产品评级标题
	public TextView products_detaillvname;//产品流动性标题
	public TextView pdfinanciers_analysisname;//投资人标签分析标题
	public TextView pdfinanciers_analysisdescribe;//投资人标签分析解释
	public TextView pdfinanciers_analysisdetailsTv;//投资人标签分析详细标题
	
	public TextView pdfinanciers_analysisdetailscontent;//投资人标签分析有详细内容
	
	
	
	public TextView pdfinanciers_analysisnamecontent;//投资人标签内容
	public TextView products_detaillvcontent;//产品流动性内容
	public RatingBar products_detailratingbarcontent;//产品评级内容
	
	
	
	public ImageView hpIV;
	
	public TextView investment_goldTv;//起投金额
	
	public ImageView hpTv;//c轮播条
	
	
	//信托咨讯
	public TextView newstitletxt;//信托及互联网金融资讯标题
	public TextView newstopictxt;//信托及互联网金融资讯主题
	public TextView newstimetxt;//信托及互联网金融资讯时间
	//信托热点
	public TextView newsrhretitletxt;//信托热点-标题
	public TextView newsrhretopictxt;//信托热点-主题
	public TextView newsrhretimetxt;//信托热点-时间
	
	//买产品
	public TextView IcphorCall_Btn;//电话拨打
	
	
	
	public HorizontalScrollView scrollView;
	
	public TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9,txt10;
	
	public RatingBar txt11;
	
	
	public CheckBox coitimage;//点赞
	
	
	
}
