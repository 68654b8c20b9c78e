/*
 * Keeps one process-wide list of activities behind a synchronized, lazily created singleton, so
 * that exit can finish them all at once. Registration drops destroyed activities and skips
 * duplicates. The list holds strong references, so an activity stays reachable until a later
 * registration or exit removes it.
 */
package com.example.fensanor.setup;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 应用内 Activity 管理（单例）：登记的 Activity 在“退出”时一并关闭。
 * 普通单例，不是 Application 子类，无需在清单中注册。
 */
public class SysApplication {

	private static SysApplication instance;

	private final List<Activity> activityList = new ArrayList<Activity>();

	private SysApplication() {
	}

	/**
	 * 取得唯一实例。
	 */
	public static synchronized SysApplication getAppManager() {
		if (instance == null) {
			instance = new SysApplication();
		}
		return instance;
	}

	/**
	 * 登记一个 Activity；顺带清掉已销毁的，免得列表一直持有它们。
	 */
	public synchronized void addActivity(Activity activity) {
		if (activity == null) {
			return;
		}
		Iterator<Activity> it = activityList.iterator();
		while (it.hasNext()) {
			// Activity.isDestroyed is available from API level 17.
			if (it.next().isDestroyed()) {
				it.remove();
			}
		}
		if (!activityList.contains(activity)) {
			activityList.add(activity);
		}
	}

	/**
	 * 退出：关闭所有登记过的 Activity，并清空列表。
	 */
	public synchronized void exit() {
		for (Activity activity : activityList) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activityList.clear();
	}
}
