/*
 * Keeps the Context given to its constructor; its background step does no work and returns null,
 * so the task yields no result.
 */
package com.fensanor.Homepage;

import android.content.Context;
import android.os.AsyncTask;

/***********
 * * 图片加载异步线程
 *
 *******/
public class ImageAsyncTask extends AsyncTask<Integer, Integer, String> { 
	
	private Context mcontext;

	public ImageAsyncTask(Context context) {  
		
		this.mcontext = context;  
    }


	@Override
	protected String doInBackground(Integer... params) {
		return null;
	}

	
}
