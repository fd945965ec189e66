/*
 * Wraps each layout set by id inside a shared title-bar layout. The page layout goes into a
 * FrameLayout, the whole view becomes the content, and the TitleBar back button calls
 * onTitleBarBackPressed, which defaults to onBackPressed. AbsBaseActivity.onCreate calls
 * setContentView with initPageLayoutID, so subclasses get the bar automatically. titleBar stays
 * null until then.
 */
package com.valroto.commonlib.base;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.valroto.commonlib.R;

public abstract class BaseTitleBarActivity extends BaseActivity {
	private TitleBar titleBar;
	public Handler mHandler = new Handler();
	/**
	 * Shared by all pages. While the field has focus, it stores the hint in the view tag and
	 * clears it, then restores it on blur. It should be attached only to EditTexts that have a
	 * hint, because it casts the view and calls toString on both values.
	 */
	public static View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			EditText et = (EditText) v;
			if (hasFocus) {
				et.setTag(et.getHint().toString());
				et.setHint("");
			} else {
				et.setHint(et.getTag().toString());
			}
		}
	};

	@Override
	public void setContentView(int layoutId) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View baseView = inflater.inflate(R.layout.common_activity_base_title_bar, null);
		FrameLayout contFl = (FrameLayout) baseView.findViewById(R.id.fl_base_contnet);
		contFl.addView(inflater.inflate(layoutId, null));
		super.setContentView(baseView);
		titleBar = (TitleBar) findViewById(R.id.tb_title_bar);
		titleBar.setBackButtonClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onTitleBarBackPressed();
			}
		});
	}

	public TitleBar getSupportActionBar1() {
		return titleBar;
	}

	/**
	 * Both visibility toggles need setContentView to have run first.
	 */
	public void setGoneTitleBar() {
		titleBar.setVisibility(View.GONE);
	}

	public void setVisualTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
	}

	/**
	 * 标题栏返回按钮的回调
	 */
	public void onTitleBarBackPressed() {
		onBackPressed();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
