/*
 * Loads images into views in two phases. addTask tags each view with its URL, or with a
 * DownloadImageMode holding URL and callback, and serves a memory-cache hit at once; a miss queues
 * the view in taskMap, keyed by its hash code. doTask then submits every queued view to a thread
 * pool, where getBitmap tries the file cache, then HTTP, and fills the caches. The result goes to
 * a TaskHandler, which delivers it only if the view's tag still matches the URL and then dequeues
 * the view. doTask must follow addTask, or misses never load.
 */
package com.pelvivel.fund.util;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadImage {

	private int POOL_SIZE = 5;
	private ExecutorService executorService;
	private ImageMemoryCache imageMemoryCache = new ImageMemoryCache();
	private ImageFileCache imageFileCache = new ImageFileCache();
	private DownloadImageMode downloadImageMode = new DownloadImageMode();
	public DownloadImage() {
		// The pool scales with the device, for example 5 × 4 processors gives 20 threads.
		executorService = Executors.newFixedThreadPool(POOL_SIZE * Runtime.getRuntime().availableProcessors());
	}
	public void addTask(String url,ImageView img) 
	{
		addTask(url, (View)img,null);
	}
	
	private Map<String, View> taskMap = new HashMap<String, View>();

	public void addTask(String url, View img, ImageCallback callback) 
	{
	    if(img == null)return;
		if (TextUtils.isEmpty(url))return;
		// The tag is set before the cache lookup because TaskHandler later compares it with its
		// own URL, which is how stale results for a reused view get dropped.
		if(callback != null){
			downloadImageMode = new DownloadImageMode();
			downloadImageMode.setCallback(callback);
			downloadImageMode.setImageUrl(url);
			img.setTag(downloadImageMode);
		}else {
			img.setTag(url);
		}
		
		Bitmap bitmap = imageMemoryCache.getBitmapFromCache(url);
		if (bitmap != null) {

			if (callback != null) {
				callback.imageLoaded(bitmap, downloadImageMode);
			} else if (img instanceof ImageView) {
				((ImageView) img).setImageBitmap(bitmap);
			}

		} else {
			if (taskMap != null) {
				synchronized (taskMap) {
					// Keying by the view's hash code queues each view at most once; a second
					// addTask before doTask keeps the entry, but doTask reads the tag and so loads
					// the newer URL.
					String cacheKey = Integer.toString(img.hashCode());
					if (!taskMap.containsKey(cacheKey)) {
						taskMap.put(cacheKey, img);
					}
				}
			}
		}
	}

	public void doTask(int maxWidth,int maxHeight) {
		if(taskMap == null)return;
		// Entries are not removed here, only by TaskHandler once a result arrives, so a second
		// doTask before then submits the same views again.
		synchronized (taskMap) {
			Collection<View> set = taskMap.values();
			Iterator<View> it = set.iterator();
			while (it.hasNext()) {
				View img = it.next();
				if (img != null) {
					Object object = img.getTag();
					String url = "";
					if (object instanceof DownloadImageMode) {
						DownloadImageMode downloadImageMode = (DownloadImageMode) object;
						url = downloadImageMode.getImageUrl();
					} else {
						url = (String) object;
					}
					if(!TextUtils.isEmpty(url)){
						loadImage(url, img,maxWidth,maxHeight);
					}
				}
			}
		}
	}

	private void loadImage(String url, View img,int maxWidth,int maxHeight) {
		try {
			// Any exception or out-of-memory error during submission is swallowed, and that view
			// stays queued.
			loadImage(url, img, null,maxWidth,maxHeight);
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}

	}

	private void loadImage(String url, View img, ImageCallback callback,int maxWidth,int maxHeight) {
		try {
			executorService.submit(new TaskWithResult(new TaskHandler(url, img, callback), url,maxWidth,maxHeight));
		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
	}

	private class TaskWithResult implements Callable<String> {
		private String url;
		private Handler handler;
		private int width;
		private int height;

		public TaskWithResult(Handler handler, String url, int width, int height) {
			super();
			this.url = url;
			this.handler = handler;
			this.width = width;
			this.height = height;
		}

		@Override
		public String call() throws Exception {
			// The message carries the bitmap, which is null when every source failed, and is
			// handled on the thread whose Looper the TaskHandler was created on, the thread that
			// called doTask.
			Message mes = handler.obtainMessage(0, getBitmap(url, width, height));
			handler.sendMessage(mes);
			return url;
		}

	}


	private Bitmap getBitmap(String url,int maxWidth,int maxHeight) {

		// An empty URL falls back to a fixed default image address.
		if (url.length() == 0) {
			url = "http://img.shop.example/Images/default.jpg";
		}
		Log.i("lOG", "从内存缓存中得到图片内容");
		Bitmap bitmap = null;
		try {

			Log.i("lOG", "从本地缓存中得到图片内容");

			// The file cache is tried first. A file hit is copied into memory, and a download is
			// stored in both caches. A failure anywhere leaves whatever bitmap was obtained so
			// far, possibly null.
			bitmap = imageFileCache.getImage(url);

			if (bitmap == null) {

				Log.i("lOG", "从网络中得到图片内容");

				bitmap = ImageGetForHttp.downloadBitmap(url);
				if (bitmap != null) {
					imageMemoryCache.addBitmapToCache(url, bitmap);
					
					imageFileCache.saveBmpToSd(bitmap, url);
				}

			} else {

				imageMemoryCache.addBitmapToCache(url, bitmap);
			}

		} catch (Exception e) {
		} catch (OutOfMemoryError e) {
		}
		return bitmap;
	}

	public void deleteImageCache(String url) 
	{
		// The entry is cleared from both cache layers, so the next request for this URL goes back
		// to the network.
		imageMemoryCache.deleteBitmapFromCache(url);
		imageFileCache.deleteImage(url);
	}


	private class TaskHandler extends Handler {

		private String url;
		private View img;
		private ImageCallback callback = null;

		public TaskHandler(String url, View img, ImageCallback callback) {
			this.url = url;
			this.img = img;
			this.callback = callback;
		}

		@Override
		public void handleMessage(Message msg) {
			
			Object object = img.getTag();
			if (object instanceof DownloadImageMode) {
				DownloadImageMode downloadImageMode = (DownloadImageMode) object;
				// A view retagged for a different URL ignores this result and keeps its queue
				// entry.
				if (!url.equals(downloadImageMode.getImageUrl())) return;
				downloadImageMode.getCallback().imageLoaded((Bitmap) msg.obj, downloadImageMode);
				if (taskMap != null) {
					taskMap.remove(Integer.toString(img.hashCode()));
				}

			} else if (object instanceof String) {
				// Tasks started by doTask carry a null callback, so for them this branch sets the
				// bitmap on an ImageView instead.
				if (callback != null) {
					callback.imageLoaded((Bitmap) msg.obj, url);
				} else if (object.equals(url)) {
					if (msg.obj != null) {
						Bitmap bitmap = (Bitmap) msg.obj;
						if (bitmap != null) {
							if (img instanceof ImageView) {
								((ImageView) img).setImageBitmap(bitmap);
							}
						}
					}
				}
				// The entry is removed even when the bitmap was null, so a failed load is not
				// retried by later doTask calls.
				if (taskMap != null && object.equals(url)) {
					taskMap.remove(Integer.toString(img.hashCode()));
				}

			}

		}
	}


	/**
	 * The DownloadImageMode overload serves callbacks stored in a view's tag, and the String
	 * overload serves a callback held by TaskHandler itself.
	 */
	public interface ImageCallback {
		public void imageLoaded(Bitmap bitmap, DownloadImageMode downloadImageMode);
		public void imageLoaded(Bitmap bitmap, String url);

	}
}
