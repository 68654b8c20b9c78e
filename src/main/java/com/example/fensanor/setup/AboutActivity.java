/*
 * Shows the app's label and manifest version name without a title bar, and closes when the back
 * area is tapped. The views are looked up once in onCreate before any text or listener is set, so
 * the layout must contain all three ids.
 */
package com.example.fensanor.setup;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.cishi.R;

/**
 * 设置-关于：显示应用名称和版本号，点返回关闭本界面。
 */
public class AboutActivity extends Activity implements View.OnClickListener {

	private TextView about_nameTv;// 应用名称
	private TextView about_versionTv;// 版本号
	private RelativeLayout about_turnRly;// 返回

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about);
		// find must run after setContentView; before it, findViewById returns null and the setText
		// calls that follow would throw.
		find();
		about_nameTv.setText(getApplicationInfo().loadLabel(getPackageManager()));
		about_versionTv.setText(getVersionName());
		about_turnRly.setOnClickListener(this);
	}

	private void find() {
		about_nameTv = (TextView) findViewById(R.id.about_nameTv);
		about_versionTv = (TextView) findViewById(R.id.about_versionTv);
		about_turnRly = (RelativeLayout) findViewById(R.id.about_turnRly);
	}

	// 取清单中的 versionName，取不到时为空串
	private String getVersionName() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	public void onClick(View v) {
		// Only the back area registers this listener, so any other id falls through the switch.
		switch (v.getId()) {
		case R.id.about_turnRly:// 返回
			finish();
			break;
		}
	}
}
