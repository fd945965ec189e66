/*
 * A RelativeLayout that inflates the common title-bar layout into itself. It controls a text or
 * image title, a left back button with optional sub text, and a right button that can show an
 * icon, text, a drawable background or top text. Each show or set call on a button also makes that
 * button visible. Showing the text title hides the image title, and showImage does the reverse.
 */
package com.valroto.commonlib.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valroto.commonlib.R;

public class TitleBar extends RelativeLayout {
	private TitleImageButton tibBack;
	private ImageView ivTitle;
	private TextView tvTitle;
	private TitleImageButton tibRight;

	public TitleBar(Context context) {
		super(context);
		init(context);
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context);
	}

	private void init(Context context) {
		// Inflating with this as the root attaches the children directly. Both constructors share
		// this setup.
		LayoutInflater.from(context).inflate(R.layout.common_title_bar, this);
		tibBack = (TitleImageButton) findViewById(R.id.tib_back);
		ivTitle = (ImageView) findViewById(R.id.iv_title_image);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tibRight = (TitleImageButton) findViewById(R.id.tib_right);
	}

	public void setTitle(int stringId) {
		// Setting text always switches the bar to the text title and hides the image.
		if (tvTitle != null) {
			tvTitle.setText(stringId);
			tvTitle.setVisibility(View.VISIBLE);
			ivTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * The divider is looked up on each call.
	 */
	public void showRightLine(boolean show) {
		if (show) {
			findViewById(R.id.v_line_right).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.v_line_right).setVisibility(View.GONE);
		}
	}

	public void showTitleImage() {
		tvTitle.setVisibility(View.GONE);
		ivTitle.setVisibility(View.VISIBLE);
	}

	public void showBackIcon() {
		tibBack.setResId(R.drawable.ic_nav_back);
		tibBack.setVisibility(View.VISIBLE);
	}

	public void setBackButtonClickListener(View.OnClickListener listener) {
		tibBack.setOnClickListener(listener);
		// The same listener goes on the button and on the surrounding rlyt_left area, so a tap on
		// either one fires it.
		TitleBar.this.findViewById(R.id.rlyt_left).setOnClickListener(listener);
	}

	public void showBackIcon(int resId) {
		tibBack.setResId(resId);
		tibBack.setVisibility(View.VISIBLE);
	}

	public void setLeftButtonForegroundUnable() {
		tibBack.setForegroundUnable();
	}

	public void setLeftSubTitle(String leftSubTitle) {
		tibBack.setLeftSubText(leftSubTitle);
		tibBack.setVisibility(View.VISIBLE);
	}

	public void hideLeftSubTitle() {
		tibBack.setVisibility(View.GONE);
	}

	public void hideRightSubTitle() {
		tibRight.setVisibility(View.GONE);
	}

	/**
	 * When b is false, the back button stays visible but gets a listener that does nothing. A
	 * later setBackButtonClickListener replaces it.
	 */
	public void setLeftSubTitle(String leftSubTitle, boolean b) {
		tibBack.setLeftSubText(leftSubTitle);
		tibBack.setVisibility(View.VISIBLE);
		if (!b) {
			tibBack.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});

		}
	}

	public void setTitle(String title) {
		if (tvTitle != null) {
			tvTitle.setText(title);
			tvTitle.setVisibility(View.VISIBLE);
			ivTitle.setVisibility(View.GONE);
		}
	}

	public void setTitle(CharSequence title) {
		if (tvTitle != null) {
			tvTitle.setText(title);
			tvTitle.setVisibility(View.VISIBLE);
			ivTitle.setVisibility(View.GONE);
		}
	}

	public CharSequence getTitle() {
		if (tvTitle != null) {
			return tvTitle.getText();
		}
		// Null is returned only when the layout has no tv_title view.
		return null;
	}

	public void showRightIcon() {
		tibRight.setResId(R.drawable.ic_order_list);
		tibRight.setVisibility(View.VISIBLE);
	}

	public void setRightIconClickListener(View.OnClickListener right) {
		// This and setRightTextClickListener set the same button's listener, so the last call
		// wins.
		tibRight.setOnClickListener(right);
	}

	/**
	 * 展示右边icon
	 */
	public void showRightIcon(int resId) {
		tibRight.setResId(resId);
		tibRight.setVisibility(View.VISIBLE);
	}

	public void showRightIconAndTopMessage(int id1, String idText) {
		tibRight.setTvRightTopText(id1, idText);
		tibRight.setVisibility(View.VISIBLE);
	}

	public void GoneRightIcon() {
		tibRight.setVisibility(View.GONE);
	}

	public void setRightTextClickListener(View.OnClickListener rightSubTextClickListener) {
		tibRight.setOnClickListener(rightSubTextClickListener);
	}

	/**
	 * 设置右边文字
	 */
	public void setRightSubTitle(String title) {
		tibRight.setTvRightSubTitle(title);
		tibRight.setVisibility(View.VISIBLE);
	}

	/**
	 * View.setBackground exists only from API 16.
	 */
	@TargetApi(16)
	public void setRightSubTitle(Drawable drawable) {
		tibRight.setBackground(drawable);
		tibRight.setVisibility(View.VISIBLE);
	}

	public void setRightSubTitle(String title, int color) {
		tibRight.setTvRightSubTitle(title,color);
		tibRight.setVisibility(View.VISIBLE);
	}

}
