package com.valroto.commonlib.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities in start order, the newest last. Activities add themselves in
 * onCreate and remove themselves in onDestroy (see AbsBaseActivity).
 */
public class ActivityManagerTool {
	private static ActivityManagerTool manager;
	/** 首页的Class对象 */
	public static Class<?> indexActivity;
	private List<Activity> activities = new ArrayList<Activity>();

	public static ActivityManagerTool getActivityManager() {
		if (manager == null) {
			manager = new ActivityManagerTool();
		}
		return manager;
	}

	public void add(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/**
	 * 关闭所有页面
	 */
	public void exit() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}

	/**
	 * Finishes activities from the newest down to the newest instance of clazz, which stays open.
	 * Without such an instance every tracked activity is finished.
	 */
	public void backToActivity(Class<? extends Activity> clazz) {
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			if (activity.getClass() == clazz) {
				return;
			}
			activity.finish();
			activities.remove(i);
		}
	}
}
