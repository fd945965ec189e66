/*
 * Keeps bitmaps keyed by URL in two tiers. The first is a per-instance, access-ordered
 * LinkedHashMap of strong references capped at 40 entries. The second is a static map of
 * SoftReferences shared by every instance. When the strong map passes 40 entries,
 * removeEldestEntry moves the least recently accessed bitmap into the soft map. Lookups try the
 * strong map first, then the soft map, and promote a live soft hit back into the strong map.
 * Adding writes to both tiers, and deleting removes from both.
 */
package com.pelvivel.fund.util;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 图片缓存二级缓存：1、硬引用缓存 2、软引用缓存
 */
public class ImageMemoryCache {
	/**
	 * 硬引用缓存容量（图片数量）
	 */
	private static final int HARD_CACHE_CAPACITY = 40;

	/**
	 * 软引用缓存
	 */
	private static final ConcurrentHashMap<String, SoftReference<Bitmap>> mSoftBitmapCache = new ConcurrentHashMap<String, SoftReference<Bitmap>>(
			HARD_CACHE_CAPACITY / 2);

	/**
	 * 硬引用缓存，超出容量时把最久未使用的图片转入软引用缓存
	 */
	private HashMap<String, Bitmap> hashMap = new LinkedHashMap<String, Bitmap>(
			HARD_CACHE_CAPACITY / 2, 0.75f, true) {
		@Override
		protected boolean removeEldestEntry(
				Map.Entry<String, Bitmap> eldest) {
			// This runs after each put, so the 41st entry pushes the eldest out; the eldest stays
			// reachable through a soft reference.
			if (size() > HARD_CACHE_CAPACITY) {
				mSoftBitmapCache.put(eldest.getKey(), new SoftReference<Bitmap>(
						eldest.getValue()));
				return true;
			} else
				return false;
		}
	};

	/**
	 * 从缓存中获取图片
	 * 
	 * @param url
	 * @return
	 */
	public Bitmap getBitmapFromCache(String url) {
		/* 从一级缓存中获取图片 */
		if (hashMap != null && hashMap.size() > 0) {
			// The lock is needed because an access-ordered get reorders the map, so even reads
			// change its structure.
			synchronized (hashMap) {
				try {
					Bitmap bitmap = hashMap.get(url);
					if (bitmap != null) {
						/*
						 * 如果找到的话，把元素移到LinkedHashMap的最后，从而保证在LRU算法中是最近使用的状态
						 */
						hashMap.remove(url);
						hashMap.put(url, bitmap);
						return bitmap;
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		}

		/* 从二级缓存中获取图片 */
		if (mSoftBitmapCache != null && !TextUtils.isEmpty(url)) {
			SoftReference<Bitmap> softReference = mSoftBitmapCache.get(url);
			if (softReference != null) {
				try {
					Bitmap bitmap = softReference.get();
					if (bitmap != null) {
						// Promotion can itself push another entry out of the strong map and into
						// the soft map.
						synchronized (hashMap) {
							hashMap.put(url, bitmap);
						}
						mSoftBitmapCache.remove(url);
						mSoftBitmapCache.put(url, new SoftReference<Bitmap>(
								bitmap));
						return bitmap;
					} else {
						// A reference already cleared by the collector is dropped, so later
						// lookups skip it.
						mSoftBitmapCache.remove(url);
					}
				} catch (OutOfMemoryError e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	/**
	 * 添加到缓存中
	 * 
	 * @param url
	 * @param bitmap
	 */
	public void addBitmapToCache(String url, Bitmap bitmap) {
		if (bitmap != null) {
			synchronized (hashMap) {
				hashMap.put(url, bitmap);
				mSoftBitmapCache
						.put(url, new SoftReference<Bitmap>(bitmap));
			}
		}

	}

	/**
	 * 删除缓存中指定url的bitmap
	 * 
	 * @param url
	 */
	public void deleteBitmapFromCache(String url) {
		synchronized (hashMap) {
			if (hashMap.containsKey(url)) {
				hashMap.remove(url);
			}
		}
		if (mSoftBitmapCache.containsKey(url)) {
			mSoftBitmapCache.remove(url);
		}
	}

}
