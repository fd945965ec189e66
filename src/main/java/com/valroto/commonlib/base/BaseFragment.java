/*
 * Base fragment whose onCreateView returns whatever a subclass builds in getContentView. It keeps
 * the host activity from attach and adds a toast helper and a call that finishes the host.
 */
package com.valroto.commonlib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Fragment base class. context and mActivity are the host activity, set in onAttach.
 */
public abstract class BaseFragment extends Fragment {
	protected Context context;
	protected Activity mActivity;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
		context = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// BaseTitleBarFragment overrides this and places the same getContentView result inside its
		// title bar frame.
		return getContentView(inflater, container, savedInstanceState);
	}

	/**
	 * 页面视图，由onCreateView返回
	 */
	protected abstract View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	/**
	 * 显示提示信息
	 */
	public void showInfo(String info) {
		// Null or empty text shows no toast.
		if (!TextUtils.isEmpty(info)) {
			Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Finishes the host activity.
	 */
	public void finish() {
		// Call this only while attached, since getActivity returns null otherwise.
		getActivity().finish();
	}
}
