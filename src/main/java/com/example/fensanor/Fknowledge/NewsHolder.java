/*
 * Holds the three TextViews of one news row so a recycled row skips lookups.
 */
package com.example.fensanor.Fknowledge;

import android.widget.TextView;

/**
 * 信息资讯Holder类
 * 
 */

public class NewsHolder {
	public TextView  newstitletxt ;
	public TextView  newstopictxt;
	public TextView  newstimetxt;
}
