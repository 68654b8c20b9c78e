/*
 * Answers true only when an active network reports both available and connected; a null Context or
 * a missing connectivity service counts as offline.
 */
package com.example.ioxewab;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断。isNetworkAvailable 是静态方法，调用方也会在实例上调用它（new isNetwork().isNetworkAvailable(...)）。
 */
public class isNetwork {

	public isNetwork() {
	}

	/**
	 * 当前活动网络可用且已连接时返回 true；没有 Context、没有活动网络时返回 false。
	 */
	public static boolean isNetworkAvailable(Context context) {
		if (context == null) {
			return false;
		}
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager == null) {
			return false;
		}
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isAvailable() && info.isConnected();
	}
}
