/*
 * Settings screen with back, clear cache, update check, about and exit entries. onCreate binds two
 * database services, one by class and one by action string. Their objects reach the two fields
 * only through the connection callbacks, and clear cache calls both. The activity registers with
 * SysApplication's app manager, whose exit() the confirmed exit dialog calls.
 */
package com.example.fensanor.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.fensanor.MySql.CollectionSqlService;
import com.example.fensanor.contrast.AddContrastSqlService;
import com.example.cishi.R;
import com.quatevex.update.CheckAppVersion;

public class Set_upActivirty extends Activity implements View.OnClickListener {
	/**
	 * Set only in conn's onServiceConnected, and the field shares its name with its type.
	 */
	private AddContrastSqlService AddContrastSqlService;
	private CollectionSqlService collectionServer;
	private RelativeLayout exit; // 退出
	private RelativeLayout Check_updateRly;// 检测升级
	private RelativeLayout Clear_cacheRly; // 清除缓存
	private RelativeLayout set_up_turnRly;
	private RelativeLayout suaboutRly; // 关于

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.set_up);
		// This registers the activity with the same app manager whose exit() the exit dialog
		// calls.
		SysApplication.getAppManager().addActivity(this);
		Intent bindIntent = new Intent(Set_upActivirty.this, AddContrastSqlService.class);
		bindService(bindIntent, conn, Context.BIND_AUTO_CREATE);
		// The collection service is reached by this action string instead of by class.
		Intent CollectionIntent = new Intent("android.intent.MSQL.CSLS");
		bindService(CollectionIntent, collectionconn, Context.BIND_AUTO_CREATE);
		find();
		exit.setOnClickListener(this);
		Check_updateRly.setOnClickListener(this);
		suaboutRly.setOnClickListener(this);
		Clear_cacheRly.setOnClickListener(this);
		set_up_turnRly.setOnClickListener(this);
	}

	private void find() {
		exit = (RelativeLayout) findViewById(R.id.set_up_exitRly);
		Clear_cacheRly = (RelativeLayout) findViewById(R.id.Clear_cacheRly);
		Check_updateRly = (RelativeLayout) findViewById(R.id.Check_updateRly);
		set_up_turnRly = (RelativeLayout) findViewById(R.id.set_up_turnRly);
		suaboutRly = (RelativeLayout) findViewById(R.id.suaboutRly);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.set_up_turnRly:
			finish();
			break;
		case R.id.Clear_cacheRly:// 清除缓存
			// Both services' deleteAllTrust_products are called before the dialog is shown. The
			// dialog's button only closes it, because neither switch case does anything.
			AddContrastSqlService.deleteAllTrust_products();
			collectionServer.deleteAllTrust_products();
			new AlertDialog.Builder(this).setMessage("已经是清除了")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int which) {
							switch (which) {
							case AlertDialog.BUTTON_POSITIVE:
								break;
							case AlertDialog.BUTTON_NEGATIVE:
								break;
							}
						}
					}).show();
			break;
		case R.id.Check_updateRly: // 检测升级
			CheckAppVersion upapp = new CheckAppVersion(this);
			upapp.execute();
			break;
		case R.id.suaboutRly: // 关于
			Intent mIntent = new Intent(this,AboutActivity.class);
			startActivity(mIntent);
			overridePendingTransition(R.anim.in_from_right,R.anim.out_to_left);
			break;
		case R.id.set_up_exitRly:
			// Both buttons share listener; only the positive one acts, and the negative one just
			// closes the dialog.
			AlertDialog exitDialog = new AlertDialog.Builder(Set_upActivirty.this).create();
			exitDialog.setTitle("系统提示");
			exitDialog.setMessage("确定要退出吗");
			exitDialog.setButton("确定", listener);
			exitDialog.setButton2("取消", listener);
			exitDialog.show();
			break;
		}
	}

	ServiceConnection conn = new ServiceConnection() { // 获取服务对象时的操作

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			// The binder is cast to the service's own binder class to reach the service object in
			// this process.
			AddContrastSqlService = ((AddContrastSqlService.AddContrastSqlBinder) service)
					.getAddContrastSqlService();
		}
	};
	ServiceConnection collectionconn = new ServiceConnection() { // 获取服务对象时的操作

		@Override
		public void onServiceDisconnected(ComponentName name) {
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			collectionServer = ((CollectionSqlService.addCollectionSqlBinder) service)
					.getaddCollectionSqlService();
		}
	};
	/**
	 * The positive button calls the app manager's exit(); the negative one does nothing beyond
	 * closing the dialog.
	 */
	DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			switch (which) {
			case AlertDialog.BUTTON_POSITIVE:
				SysApplication.getAppManager().exit();
				break;
			case AlertDialog.BUTTON_NEGATIVE:
				break;
			}
		}
	};
}
