/*
 * Full-screen image page: initPageView finds the layout's PhotoView, and process hands the image
 * to ImageLoader.
 */
package com.pelvivel.fund.common.activity;

import android.os.Bundle;

import com.valroto.commonlib.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.view.photo.PhotoView;

/**
 * Shows one image full screen; its address arrives as the "img_path" intent extra.
 */
public class ImageShowActivity extends BaseActivity {

	private PhotoView imageView;

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_image_show;
	}

	@Override
	protected void initPageView() {
		imageView = (PhotoView) findViewById(R.id.iv_image_show);
	}

	@Override
	protected void initPageViewListener() {
	}

	@Override
	protected void process(Bundle savedInstanceState) {
		// ImageLoader loads the image in the background and then sets the bitmap on the view; a
		// missing extra passes null as the address.
		ImageLoader.getInstance().displayImage(getIntent().getStringExtra("img_path"), imageView);
	}
}
