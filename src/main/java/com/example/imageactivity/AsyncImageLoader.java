/*
 * Loads images on worker threads and delivers them on the main thread. All instances share one
 * memory cache, one table of downloads in flight and one pool of three threads. A request first
 * checks the memory cache, then joins an identical request already running. Otherwise a worker
 * reads the file cache or downloads through GetPostUtil, decodes, fills the caches and posts the
 * result to every waiting callback. Per-instance settings only choose whether and where files are
 * cached.
 */
package com.example.imageactivity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.example.ioxewab.GetPostUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 异步图片加载：后台线程经 HTTP 下载并解码，可缓存到内存和文件，结果在主线程回调。
 * 失败时回调的 bitmap 为 null（调用方改用默认图）。
 */
public class AsyncImageLoader {

	/**
	 * 图片加载完成的回调，总在主线程执行；bitmap 为 null 表示加载失败。
	 */
	public interface ImageCallback {
		void onImageLoaded(Bitmap bitmap, String imageUrl);
	}

	// 内存缓存为全部实例共用（各界面每次都新建加载器），按字节计，最多占可用内存的 1/8
	private static final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(
			(int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8)) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Sizes in bytes match the byte-based limit: with a 256 MB heap limit, the cache holds
			// up to about 32 MB of bitmaps.
			return value.getByteCount();
		}
	};
	// 同一地址正在下载时，后来的回调排队等同一次下载
	private static final Map<String, List<ImageCallback>> pending = new HashMap<String, List<ImageCallback>>();
	// 守护线程：不会让进程因为未完成的下载而不能退出
	private static final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "AsyncImageLoader");
			t.setDaemon(true);
			return t;
		}
	});

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean cache2File = false;// 是否缓存到文件
	private String cachedDir;// 文件缓存目录，未设置时用应用的缓存目录

	public AsyncImageLoader(Context context) {
		this.context = context;
	}

	public void setCache2File(boolean cache2File) {
		this.cache2File = cache2File;
	}

	public void setCachedDir(String cachedDir) {
		this.cachedDir = cachedDir;
	}

	/**
	 * 加载 url 的图片。cache2Memory 为 true 时先查、并写入内存缓存；打开文件缓存时先查缓存目录，下载后写入。
	 * 内存命中且在主线程调用时直接回调，其余情况在主线程异步回调。
	 */
	public void downloadImage(final String url, final boolean cache2Memory, final ImageCallback callback) {
		if (url == null || url.length() == 0) {
			// A null or empty url reports null without touching the caches, still through deliver
			// so the main-thread rule holds.
			deliver(callback, null, url);
			return;
		}
		if (cache2Memory) {
			Bitmap bitmap = memoryCache.get(url);
			if (bitmap != null) {
				deliver(callback, bitmap, url);
				return;
			}
		}
		// The key includes the cache2Memory flag, so requests for the same url with different
		// flags run separate downloads instead of joining each other.
		final String key = cache2Memory + "|" + url;
		synchronized (pending) {
			List<ImageCallback> waiting = pending.get(key);
			if (waiting != null) {
				// A joining request's own file-cache setting plays no part; it receives whatever
				// the first request loaded.
				waiting.add(callback);// 已在下载，等结果
				return;
			}
			waiting = new ArrayList<ImageCallback>();
			waiting.add(callback);
			pending.put(key, waiting);
		}
		String dir = cachedDir;
		if (dir == null && context != null) {
			dir = context.getCacheDir().getAbsolutePath();
		}
		// The file is fixed on the calling thread, so later setCache2File or setCachedDir calls do
		// not affect a request already queued.
		final File cacheFile = cache2File && dir != null ? new File(dir, cacheFileName(url)) : null;
		executor.execute(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = load(url, cacheFile);
				if (bitmap != null && cache2Memory) {
					memoryCache.put(url, bitmap);
				}
				final List<ImageCallback> callbacks;
				synchronized (pending) {
					// The entry is removed under the same lock used for joining, so a request
					// arriving after this point starts a new download instead of joining a list
					// that will not be called again.
					callbacks = pending.remove(key);
				}
				final Bitmap result = bitmap;
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						for (ImageCallback c : callbacks) {
							if (c != null) {
								c.onImageLoaded(result, url);
							}
						}
					}
				});
			}
		});
	}

	// 在主线程回调：已在主线程时直接调用
	private void deliver(final ImageCallback callback, final Bitmap bitmap, final String url) {
		if (callback == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callback.onImageLoaded(bitmap, url);
		} else {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					callback.onImageLoaded(bitmap, url);
				}
			});
		}
	}

	// 后台线程：先读文件缓存，没有再下载；下载成功且打开文件缓存时写入文件
	private Bitmap load(String url, File cacheFile) {
		if (cacheFile != null && cacheFile.isFile()) {
			Bitmap bitmap = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
			if (bitmap != null) {
				return bitmap;
			}
			cacheFile.delete();// 坏文件，重新下载
		}
		byte[] data = GetPostUtil.getBytes(url);
		if (data == null) {
			return null;
		}
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null && cacheFile != null) {
			writeFile(cacheFile, data);
		}
		return bitmap;
	}

	private static void writeFile(File file, byte[] data) {
		File dir = file.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		// Writing to a .tmp file and then renaming it keeps a partly written image from being read
		// as the cache file by a later load.
		File tmp = new File(file.getAbsolutePath() + ".tmp");
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(tmp);
			out.write(data);
			out.close();
			out = null;
			if (!tmp.renameTo(file)) {
				tmp.delete();
			}
		} catch (IOException e) {
			e.printStackTrace();
			tmp.delete();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
				}
			}
		}
	}

	// 缓存文件名：地址的哈希，避免地址中的斜杠等字符
	private static String cacheFileName(String url) {
		// Example: a 40-character url whose hashCode is 255 gives img_ff_40; the length suffix
		// separates equal hashes from urls of different lengths.
		return "img_" + Integer.toHexString(url.hashCode()) + "_" + url.length();
	}
}
