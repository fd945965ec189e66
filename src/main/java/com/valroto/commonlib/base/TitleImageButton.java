/*
 * A compound button that inflates an image, a left and a right caption and a small top-right badge
 * into itself, and exposes setters for each part. Every setter hides the badge, so it becomes
 * visible only through setTvRightTopText, which sets the image first and then decides whether the
 * count text is shown.
 */
package com.valroto.commonlib.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.valroto.commonlib.R;

public class TitleImageButton extends FrameLayout{
	private ImageView ivImage;
	private TextView tvLeftSubTitle;
	private TextView tvRightSubTitle;
	private TextView tvRightTopText;
	private FrameLayout root;
	public TitleImageButton(Context context) {
		super(context);
		init(context);
	}
	public TitleImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public TitleImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	/**
	 * 去掉前景选中色
	 */
	public void setForegroundUnable(){
		FrameLayout flyt = (FrameLayout) findViewById(R.id.flyt_img_btn_root);
		flyt.setForeground(null);
	}
	private void init(Context context) {
		// Inflating with this as the root attaches the layout's views directly under this
		// FrameLayout, which is why the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.common_title_image_button, this);
		ivImage = (ImageView) findViewById(R.id.iv_image);
		tvLeftSubTitle = (TextView) findViewById(R.id.tv_left_title);
		tvRightSubTitle = (TextView) findViewById(R.id.tv_right_title);
		tvRightTopText = (TextView) findViewById(R.id.tv_right_title_sub);
		tvRightTopText.setVisibility(View.GONE);
	}
	
	public void setLeftSubText(String text){
		tvLeftSubTitle.setText(text);
		tvRightTopText.setVisibility(View.GONE);
	}
	public void setLeftSubText(int textId){
		tvLeftSubTitle.setText(textId);
		tvRightTopText.setVisibility(View.GONE);
	}
	public void setTvRightSubTitle(int textId){
		tvRightSubTitle.setText(textId);
		tvRightTopText.setVisibility(View.GONE);
	}
	public void setTvRightSubTitle(String text){
		tvRightSubTitle.setText(text);
		tvRightTopText.setVisibility(View.GONE);
	}
	/**
	 * The color is passed straight to setTextColor as an ARGB value, so a color resource id passed
	 * here would be drawn as that raw number, not as the resource's color.
	 */
	@SuppressLint("ResourceAsColor")
	public void setTvRightSubTitle(String text,int color){
		tvRightSubTitle.setText(text);
		tvRightSubTitle.setTextColor(color);
		tvRightTopText.setVisibility(View.GONE);
	}
	public void setResId(int resId){
		ivImage.setImageResource(resId);
		tvRightTopText.setVisibility(View.GONE);
	}
	public void setTvRightTopText(int resId,String text) {
		// setResId hides the badge first, so an empty or "0" text leaves it hidden even if an
		// earlier call had shown it.
		setResId(resId);
		if(!TextUtils.isEmpty(text) && !TextUtils.equals("0", text)){//text不为空且不为0，就显示右上角的角标
			tvRightTopText.setVisibility(View.VISIBLE);
			// Up to two characters are shown as given: "7" and "42" appear as they are, while
			// "100" becomes "...".
			if(text.length()<3){
				tvRightTopText.setText(text);
			}else{
				tvRightTopText.setText("...");
			}
		}
	}
}
