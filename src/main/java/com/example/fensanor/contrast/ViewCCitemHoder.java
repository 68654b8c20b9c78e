/*
 * Groups three TextView references belonging to one list row.
 */
package com.example.fensanor.contrast;

import android.widget.TextView;

public class ViewCCitemHoder {
		TextView mview;
		TextView mview1;
		TextView mview2;	
}
