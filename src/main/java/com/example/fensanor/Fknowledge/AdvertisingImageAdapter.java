/*
 * Shows and loops banner images through ImagePagerAdapter and treats each banner's link as an
 * article id. A click with a non-empty link opens NewsitemActivity with that id as the newsId
 * extra, using a slide-in transition.
 */
package com.example.fensanor.Fknowledge;

import android.app.Activity;
import android.content.Intent;

import com.example.cishi.R;
import com.finddreams.adbanner.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * 资讯页轮播图适配器：图片的显示与循环同 ImagePagerAdapter；轮播的链接是文章 id（recom 的 thingId），
 * 点击图片打开该文章（NewsitemActivity，附加参数 newsId）。
 */
public class AdvertisingImageAdapter extends ImagePagerAdapter {

	private final Activity activity;

	public AdvertisingImageAdapter(Activity activity, ArrayList<String> imageUrls,
			ArrayList<String> linkUrls, ArrayList<String> titles) {
		super(activity, imageUrls, linkUrls, titles);
		this.activity = activity;
	}

	/**
	 * Narrows the return type so chained calls keep this subclass's type.
	 */
	@Override
	public AdvertisingImageAdapter setInfiniteLoop(boolean isInfiniteLoop) {
		super.setInfiniteLoop(isInfiniteLoop);
		return this;
	}

	@Override
	protected void onImageClick(int index, String link, String title) {
		if (link == null || link.length() == 0) {
			return;
		}
		Intent intent = new Intent(activity, NewsitemActivity.class);
		intent.putExtra("newsId", link);
		activity.startActivity(intent);
		// overridePendingTransition must come right after startActivity to apply to the transition
		// it starts.
		activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
	}
}
