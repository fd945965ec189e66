/*
 * Shows a single image in a PhotoView. The image location comes from the "path" intent extra and
 * is loaded through Universal Image Loader in process, which uses the view that initPageView has
 * already bound.
 */
package com.pelvivel.fund.biz.account;

import android.os.Bundle;

import com.valroto.commonlib.base.BaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelvivel.fund.R;
import com.pelvivel.fund.view.photo.PhotoView;

public class PhotoActivity extends BaseActivity {

	private PhotoView view_photo;
	private String path;

	@Override
	protected void initPageView() {
		view_photo = (PhotoView)findViewById(R.id.view_photo);
	}
	
	@Override
	protected void process(Bundle savedInstanceState) {
		path = getIntent().getStringExtra("path");
		ImageLoader.getInstance().displayImage(path, view_photo);
	}

	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_photo_big;
	}

	@Override
	protected void initPageViewListener() {
		
	}

}
