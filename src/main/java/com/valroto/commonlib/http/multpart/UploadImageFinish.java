/*
 * Callback fired when an image upload ends, carrying a boolean flag and a result string.
 */
package com.valroto.commonlib.http.multpart;

public interface UploadImageFinish {

	public void uploadFinish(boolean reparseMonthOrder, String result);

}
