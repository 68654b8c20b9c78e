/*
 * Collects a visitor's name, phone and email for the product passed in the launching Intent and
 * submits them to a web service. The submit button validates the fields, then connectInternet
 * sends the request on a background thread and stores the reply in the response field. datahandler
 * runs on the main thread, parses that reply and posts 0x125 or 0x124 to adphandler. adphandler
 * then shows a success or failure toast through the single shared Toast.
 */
package com.example.fensanor.customer_information;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.cishi.R;
import com.example.ioxewab.GetPostUtil;
import com.example.ioxewab.isNetwork;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户信息提交页
 */

public class customer_informationAvtivity extends Activity{
	/**
	 * Kept statically and reused by showToast, so a new message replaces the one on screen instead
	 * of queueing.
	 */
	private static Toast mToast = null;
	private String customername,email,phonenum,createTime;
	private String productId="0",productname="0",response,weburl;
	private TextView customer_informationTv;//页面标题
	private RelativeLayout cuproducts_detail_turnRly;//左上角返回按钮
	private EditText customernameEdittv,phoneedittv,emailtv;//输入框
	private Button IsubmittedBtn;//确认提交按钮
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		setContentView(R.layout.customer_information);
		Intent mintent = this.getIntent();   
		// If an extra is absent, the field becomes null and the "0" default is lost.
		productId=mintent.getStringExtra("productId");//获取产品id
		productname=mintent.getStringExtra("productname"); //获取产品名称
		Log.i("productId.get(position) ", productId);		
		Log.i("companyname.get(position) ", productname);		
		// Must run before the listeners are attached, because it binds the button fields they use
		// and sets the title to productname.
		find();
		cuproducts_detail_turnRly.setOnClickListener(new View.OnClickListener(){  //退出本页
			public void onClick(View v) {
				finish();    
			}		
		});
		IsubmittedBtn.setOnClickListener(new View.OnClickListener(){  //确认提交按钮
			public void onClick(View v) {
				customername=customernameEdittv.getText().toString();
				email=emailtv.getText().toString();
				phonenum=phoneedittv.getText().toString();		
				// Checks stop at the first failure: empty name, empty phone, phone shorter than 11
				// characters, then email rejected by emailFormat. Only after all four pass is the
				// network checked, and without a network the click shows no message.
				if(customername.equals("")){//非空验证
					customer_informationAvtivity.showToast(customer_informationAvtivity.this, "姓名不能为空", 1000);//提示信息
				}else if(phonenum.equals("")){
					customer_informationAvtivity.showToast(customer_informationAvtivity.this, "手机号不能为空", 1000);
				}else{
					boolean emailValid=emailFormat(email);
					Log.i("sdsdsadsa", phonenum);		
					Log.i("sds", email);
					if(phonenum.length()<11){ //判断电话号码格式是否正确
						customer_informationAvtivity.showToast(customer_informationAvtivity.this, "您填写的手机号格式错误,请核对后再修改！", 1000);
					}else if(!emailValid){//判断email格式是否正确
						customer_informationAvtivity.showToast(customer_informationAvtivity.this, "您填写的Email格式错误,请核对后再修改！", 1000);
					}else{
					if(isNetwork.isNetworkAvailable(customer_informationAvtivity.this)){ //判断网络是否可用				
							Log.i("sds", " --------");
							connectInternet();	 //连接网络，上传数据						
						}
					}
				}
			}		
		});	
	}
	private void connectInternet(){  //启动线程
		new Thread(){
			public void run(){
			   	 Log.i("1111111111111111", "11111111111111111");		
			   	// The query starts with the bare encoded name because the base address passed to
			   	// sendGet ends with "name="; a name "A B" is sent as "A+B".
			   	weburl=encodeParam(customername)+"&phone="+encodeParam(phonenum)+"&email="+encodeParam(email)+"&productId="+encodeParam(productId)+"&productName="+encodeParam(productname); 
			   	response = GetPostUtil.sendGet("http://www.trustsite.example/visitorInfo/saveVisitorInfo?name=", weburl);
			   	 Log.i("response", response);		
			   	 // The worker thread sets response first and then messages datahandler, which was
			   	 // created on the main thread and handles the message there.
			   	 datahandler.sendEmptyMessage(0x123);//handle标识
		}
			
			}.start();		
	}	
	/**
	 * String.valueOf turns a null value into the text "null" before encoding; UTF-8 is always
	 * supported, so the checked exception is only rewrapped.
	 */
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}
	private void find(){
		cuproducts_detail_turnRly=(RelativeLayout)findViewById(R.id.cuproducts_detail_turnRly);
		IsubmittedBtn=(Button)findViewById(R.id.submit_btn);
		customernameEdittv=(EditText)findViewById(R.id.customernameEdittv);
		phoneedittv=(EditText)findViewById(R.id.phoneedittv);
		emailtv=(EditText)findViewById(R.id.emailtv);
		customer_informationTv=(TextView)findViewById(R.id.customer_informationTv);
		customer_informationTv.setText(productname);		
	}
	
Handler datahandler=new Handler(){//对界面的控制，只能 是控制界面，把一些数据或图片的返回结果，告诉界面上的控件，通过Message msg
        public void handleMessage(Message msg) {
            if(msg.what==0x123){ 	
               parseJsonMulti(response);//解析客户信息              
               Log.i("1111111111111111", "22222222");		
            }
            super.handleMessage(msg);
        }
    };	
	/**
	 * A reply that isn't a JSON object or lacks "createTime" throws JSONException and leads to the
	 * failure toast (0x124); otherwise 0x125 leads to the success toast.
	 */
	private void parseJsonMulti(String strResult) {	
			try  {				
			    JSONObject jsonObject2=new JSONObject(strResult);
	            createTime=jsonObject2.getString("createTime");
	            adphandler.sendEmptyMessage(0x125);
	            			
			} catch (JSONException ex) {
				// 异常处理代码  
				System.out.println("Jsons parse error !");
				adphandler.sendEmptyMessage(0x124);
				ex.printStackTrace();
			}	
		}
	
	Handler adphandler=new Handler(){//对界面的控制，只能 是控制界面，把一些数据或图片的返回结果，告诉界面上的控件，通过Message msg
        public void handleMessage(Message msg) {
            if(msg.what==0x125){ 
            	showToast(customer_informationAvtivity.this, "已提交成功！", 1000);//提示信息            	         	
            }
            if(msg.what==0x124){
            	showToast(customer_informationAvtivity.this, "未提交成功！", 1000);//提示信息           	
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Email 格式验证 先定义一个模式字符串，再将它编译为pattern----find()匹配
     */
   	public boolean emailFormat(String email) {
    	boolean tag = true;
    	final String pattern1 = "^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$";
    	final Pattern pattern = Pattern.compile(pattern1);
    	final Matcher mat = pattern.matcher(email);
    	if (!mat.find()) {
    	tag = false;
    	}
    	return tag;
   	} 
	
    
		// 防止相继显示多条 Toast 提示信息
		public static void showToast(Context context, String textInfo,int duration) {
			if (mToast == null) {
				mToast = Toast.makeText(context, textInfo, duration);
			} else {
				mToast.setText(textInfo);
				mToast.setDuration(duration);
			}
			mToast.show();
		}

}
