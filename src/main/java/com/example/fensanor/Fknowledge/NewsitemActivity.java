/*
 * Shows one article: onCreate reads the newsId extra, a worker thread fetches the detail into the
 * response field, and message 291 to datahandler parses it on the main thread and loads its
 * articleContent HTML into the WebView. Without network no request goes out, and the page stays
 * empty. Tapping the return area finishes the activity.
 */
package com.example.fensanor.Fknowledge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsitemActivity extends Activity implements View.OnClickListener{
    WebView bodyHtml;
    private String newsId;
    private RelativeLayout turnly;
    /**
     * Written by the fetch thread before it posts 291, and read by datahandler only after that
     * message arrives.
     */
    private String response;
    private String articleContent;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.newsitem);
		Intent intent = getIntent();
		newsId = intent.getStringExtra("newsId");
		
		// find() must run first, because the click listener and parseJsonMulti use the views it
		// assigns.
		find();
		if (isNetwork.isNetworkAvailable(this)) {
			companyconnectInternet();
		}
		turnly.setOnClickListener(this);
	}

	private void find() {
		bodyHtml = (WebView)findViewById(R.id.newscon_html);
		turnly = (RelativeLayout)findViewById(R.id.newsitemreturnRly);
	}
 
    private void companyconnectInternet() {
		new Thread() {
			public void run() {
				
				response = GetPostUtil.sendGet("http://www.newsportal.example/android/articleDetail?id=", newsId);
				Log.i("response", response);	
				datahandler.sendEmptyMessage(291);
			};
		}.start();
	}	
	
	/**
	 * Created along with the activity on the main thread, so parsing and the WebView calls run on
	 * that thread.
	 */
	Handler datahandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 291) {
				parseJsonMulti(response);
				Log.i("1111111111111111", "22222222");
			}
			super.handleMessage(msg);
		};
	};
	
	/***
	 * 解析 json 数据 并将文章内容加载到WebView
	 * 
	 * @param strResult
	 */
	public void parseJsonMulti(String strResult){
		try {		

			JSONObject object = new JSONObject(strResult);
			// If articleContent is missing, getString throws. The catch then shows the network
			// error.
			articleContent = object.getString("articleContent");
			Log.i("", articleContent);
			// The base URL lets relative links and images in the article resolve against the site.
			bodyHtml.loadDataWithBaseURL("http://www.newsportal.example", articleContent, "text/html", "UTF-8", null);
		} catch (JSONException e) {
			System.out.println("Jsons parse error !");
			Toast.makeText(this, "网络异常，请检查设备后再试", 3000).show();
			e.printStackTrace();
		}	
	}
	
	 @Override
		public void onClick(View v) {
			 //新闻详情返回
			switch (v.getId()) {
			 case R.id.newsitemreturnRly:
				 finish();
				break;
		}
	}
}
