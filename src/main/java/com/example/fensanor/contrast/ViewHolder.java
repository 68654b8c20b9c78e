/*
 * Caches a row's label and CheckBox, which MyAdapter and the fragment's click handler reach
 * through the view tag.
 */
package com.example.fensanor.contrast;

import android.widget.CheckBox;
import android.widget.TextView;

public class ViewHolder {
		TextView mview;
		TextView mview1;
		CheckBox  mview2;	
}
