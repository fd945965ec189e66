package com.pelvivel.fund.util;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Display options for ImageLoader.
 */
public class UniversalImageLodaerUtil {

	/**
	 * Neither memory nor disk cache, for local files that are written again under the same name.
	 */
	public static DisplayImageOptions createNoCacheBuilder() {
		return new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(false).build();
	}

	/**
	 * Memory cache only; nothing is written to disk.
	 */
	public static DisplayImageOptions createNoCacheDiskBuilder() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(false).build();
	}
}
