/*
 * Turns a caller-owned list of products into home page rows. Each row's layout and text are
 * delegated to hpAdapter, and the logo image is added here. hpAdapter reads six parallel string
 * lists that syncRows rebuilds from a snapshot, so these lists change only in the constructor and
 * in notifyDataSetChanged. getView reuses the view hpAdapter returns, keeps a ViewCache on a keyed
 * tag and resets the logo to the default. It then requests the image through a loader that caches
 * in memory and in the activity's cache directory.
 */
package com.example.testimv;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.example.cishi.R;
import com.example.imageactivity.AsyncImageLoader;
import com.fensanor.Homepage.hpAdapter;

import java.util.ArrayList;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * 首页产品列表适配器（hplistitem）：一行一个 ImageAndText，带发行方 logo。
 * 名称、收益、期限、星级、点评和预约按钮由 hpAdapter 填写（预约对话框即 hpAdapter 的），
 * 这里再用 ViewCache 取出 logo 的 ImageView，经 AsyncImageLoader 加载图片。
 *
 * 行数据是 dataArray 的快照，在 notifyDataSetChanged 时才更新：调用方清空或追加 dataArray 后，
 * 列表在收到通知之前仍按旧数据显示，行数与列表所知的一致。
 */
public class ImageAndTextListAdapter extends BaseAdapter {

	private final List<ImageAndText> dataArray;// 调用方的数据
	private final List<ImageAndText> rows = new ArrayList<ImageAndText>();// 当前显示的快照

	// hpAdapter 按下标读取的并行列表，与 rows 同步
	private final ArrayList<String> companyname = new ArrayList<String>();
	private final ArrayList<String> earnings = new ArrayList<String>();
	private final ArrayList<String> timeLimit = new ArrayList<String>();
	private final ArrayList<String> productRate = new ArrayList<String>();
	private final ArrayList<String> review = new ArrayList<String>();
	private final ArrayList<String> productId = new ArrayList<String>();
	private final hpAdapter rowAdapter;

	private final AsyncImageLoader imageLoader;

	/**
	 * listView 是这些行所在的列表（首页的 homepageLV），这里不需要它：加载完的图片按各行 ImageView 的 tag
	 * 确认仍属于该行后再设置。
	 */
	public ImageAndTextListAdapter(Activity activity, List<ImageAndText> dataArray, XListView listView) {
		this.dataArray = dataArray;
		rowAdapter = new hpAdapter(companyname, earnings, timeLimit, productRate, review, productId, activity);
		imageLoader = new AsyncImageLoader(activity.getApplicationContext());
		imageLoader.setCache2File(true);
		imageLoader.setCachedDir(activity.getCacheDir().getAbsolutePath());
		// Taking the first snapshot here lets the list show the data passed in before any notify
		// call.
		syncRows();
	}

	// 按 dataArray 重建快照与并行列表
	private void syncRows() {
		rows.clear();
		rows.addAll(dataArray);
		companyname.clear();
		earnings.clear();
		timeLimit.clear();
		productRate.clear();
		review.clear();
		productId.clear();
		for (ImageAndText item : rows) {
			companyname.add(item.getCompanyname());
			earnings.add(item.getEarnings());
			timeLimit.add(item.getTimeLimit());
			productRate.add(item.getProductRate());
			review.add(item.getReview());
			productId.add(item.getProductId());
		}
	}

	@Override
	public void notifyDataSetChanged() {
		// syncRows must run before super so that the list reads the new count and rows when it
		// rebuilds.
		syncRows();
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return rows.size();
	}

	@Override
	public Object getItem(int position) {
		return rows.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes whenever rows are inserted or removed before
		// it.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position indexes both rows and hpAdapter's lists, which syncRows keeps at the same
		// length.
		View rowView = rowAdapter.getView(position, convertView, parent);

		// hpAdapter 的 tag 放 hpViewHolder，ViewCache 放在以 hpIV 为键的 tag 上
		ViewCache viewCache = (ViewCache) rowView.getTag(R.id.hpIV);
		if (viewCache == null) {
			viewCache = new ViewCache(rowView);
			rowView.setTag(R.id.hpIV, viewCache);
		}
		final ImageView imageView = viewCache.getImageView();
		if (imageView != null) {
			final String imageUrl = rows.get(position).getImageUrl();
			imageView.setTag(imageUrl);
			// The default is set before downloadImage because a memory-cache hit on the main
			// thread calls back at once; setting the default afterwards would cover the loaded
			// logo.
			imageView.setImageResource(R.drawable.defaultlogo);// 加载完成前显示默认 logo
			imageLoader.downloadImage(imageUrl, true, new AsyncImageLoader.ImageCallback() {
				@Override
				public void onImageLoaded(Bitmap bitmap, String url) {
					// 行已被复用显示别的产品时不再设置
					if (bitmap != null && url != null && url.equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
				}
			});
		}
		return rowView;
	}
}
