/*
 * Stand-in for the outside library com.finddreams.adbanner.MyViewFlow, written for this app,
 * which only declares a field of this type: a ViewFlow under another name.
 */
package com.finddreams.adbanner;

import android.content.Context;
import android.util.AttributeSet;

import com.finddreams.bannerview.ViewFlow;

public class MyViewFlow extends ViewFlow {

	public MyViewFlow(Context context) {
		super(context);
	}

	public MyViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
