package com.valroto.commonlib;

import android.app.Application;

/**
 * Application base class. The instance is set in onCreate, so getInstance and getDensity return
 * null or throw until the application has been created.
 */
public class CommonApplication extends Application {
	private static CommonApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static CommonApplication getInstance() {
		return instance;
	}

	/**
	 * Screen density of the application's resources, e.g. 1.5 for hdpi.
	 */
	public static float getDensity() {
		return instance.getResources().getDisplayMetrics().density;
	}
}
