package com.pelvivel.fund.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;

/**
 * Starts the camera or the picture picker; the answer comes back to onActivityResult under the
 * request id set last.
 */
public class CameraUtil {
	private static CameraUtil instance;
	private int requestId;
	private Uri outImageUri;

	public static CameraUtil getInstance() {
		if (instance == null) {
			instance = new CameraUtil();
		}
		return instance;
	}

	public CameraUtil setRequestId(int requestId) {
		this.requestId = requestId;
		return this;
	}

	/**
	 * File the camera writes the photo to.
	 */
	public CameraUtil setOutImageUri(Uri outImageUri) {
		this.outImageUri = outImageUri;
		return this;
	}

	public void takePhotoFromActivity(Activity activity) {
		activity.startActivityForResult(takePhotoIntent(), requestId);
	}

	public void takePhotoFromFragment(Fragment fragment) {
		fragment.startActivityForResult(takePhotoIntent(), requestId);
	}

	public void goAlbumViewActivity(Activity activity) {
		activity.startActivityForResult(albumIntent(), requestId);
	}

	public void goAlbumViewFragment(Fragment fragment) {
		fragment.startActivityForResult(albumIntent(), requestId);
	}

	private Intent takePhotoIntent() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, outImageUri);
		return intent;
	}

	private Intent albumIntent() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	/**
	 * File path of a picked picture: the path of a file: address, else the picture's data column.
	 * Null when the picture has no path.
	 */
	public static String getSelectPicPath(Context context, Uri uri) {
		if ("file".equals(uri.getScheme())) {
			return uri.getPath();
		}
		String path = null;
		Cursor cursor = context.getContentResolver().query(uri,
				new String[]{MediaStore.Images.Media.DATA}, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				path = cursor.getString(0);
			}
			cursor.close();
		}
		return path;
	}
}
