/*
 * A FragmentActivity that puts any content, given by layout id or as a view, inside the title-bar
 * layout and wires the back button to onTitleBarBackPressed. The inflater is created in onCreate,
 * so subclasses must call setContentView after super.onCreate.
 */
package com.valroto.commonlib.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valroto.commonlib.R;

public abstract class TitleBarFragmentActivity extends FragmentActivity {
	private TitleBar titleBar;
	private LayoutInflater inflater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflater = LayoutInflater.from(this);
	}

	@Override
	public void setContentView(int layoutId) {
		setView(inflater.inflate(layoutId, null));
	}

	@Override
	public void setContentView(View view) {
		setView(view);
	}

	/**
	 * Each call inflates a fresh wrapper, replaces the whole content and updates the titleBar
	 * reference.
	 */
	private void setView(View view) {
		View baseView = inflater.inflate(R.layout.common_activity_base_title_bar, null);
		FrameLayout contFl = (FrameLayout) baseView.findViewById(R.id.fl_base_contnet);
		contFl.addView(view);
		super.setContentView(baseView);
		titleBar = (TitleBar) findViewById(R.id.tb_title_bar);
		titleBar.setBackButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleBarBackPressed();
			}
		});
	}

	public TitleBar getSupportActionBar() {
		return titleBar;
	}

	/**
	 * 标题栏返回按钮的回调
	 */
	public void onTitleBarBackPressed() {
		onBackPressed();
	}
}
