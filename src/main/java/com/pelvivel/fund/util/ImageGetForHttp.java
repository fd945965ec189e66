/*
 * Downloads an image over HTTP and decodes it to a Bitmap in one blocking call, with 15-second
 * connect and read timeouts, and disconnects the connection on every path.
 */
package com.pelvivel.fund.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageGetForHttp {

	/**
	 * Fetches and decodes the image at url. Null on any failure or a non-200 answer.
	 */
	public static Bitmap downloadBitmap(String url) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			// A status other than 200 returns null without reading the body, and the finally below
			// still disconnects.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
