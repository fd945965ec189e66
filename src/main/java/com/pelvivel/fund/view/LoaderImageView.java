/*
 * An ImageView that loads a URL through Universal Image Loader's singleton and shows the result
 * only while the view's tag still equals that URL. setImageUrl tags the view first, shows the
 * default resource, then starts display. When a late result arrives for a view that was re-tagged
 * for another URL, the callback ignores it. An empty URL shows the default image and starts no
 * load. The start, failure and cancel callbacks only log.
 */
package com.pelvivel.fund.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.valroto.commonlib.util.LogsPrinter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public class LoaderImageView extends ImageView {

    private boolean isPicture = true;

    public LoaderImageView(Context context) {
        super(context);
    }

    public LoaderImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoaderImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public boolean isPicture() {
        return isPicture;
    }

    public void setPicture(boolean isPicture) {
        this.isPicture = isPicture;
    }

    /**
     * When called directly rather than through setImageUrl, the tag must already equal imgUrl, or
     * the loaded bitmap is discarded.
     */
    public void display(final String imgUrl, final int defaultImageSrcId) {
        LogsPrinter.debugError("____img_" + imgUrl);
        // The bitmap is applied inside onLoadingComplete rather than by the loader, so the tag
        // check there decides whether it shows.
        ImageLoader.getInstance().loadImage(imgUrl,
                new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                        LogsPrinter.debugError("____onLoadingStarted_");
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {

                        // Failure only logs, so whatever default image setImageUrl set stays in
                        // place.
                        LogsPrinter.debugError("____onLoadingFailed_");

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        // 只在控件仍对应该地址时显示，避免复用时显示错图
                        if (loadedImage != null && imgUrl.equals(getTag())) {
                            setImageBitmap(loadedImage);
                            LogsPrinter.debugError("____SUCCESS_");
                        } else if (imgUrl.equals(getTag())) {
                            // Reached for a null bitmap while the tag still matches imgUrl.
                            setImageResource(defaultImageSrcId);
                            LogsPrinter.debugError("____DEFAULT_");
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                        LogsPrinter.debugError("_____________Cancelled_");

                    }
                });
    }

    /**
     * 设置控件图片
     *
     * @param imageUrl
     */
    public void setImageUrl(String imageUrl,
                            int defaultImageSrcId) {
        // The tag is set before the early return so that a load still running for an earlier URL
        // fails its tag check.
        super.setTag(imageUrl);
        if (TextUtils.isEmpty(imageUrl)) {
            setImageResource(defaultImageSrcId);
            return;
        }
        // Only positive ids are applied here, yet the same id still goes to display for the
        // null-bitmap case.
        if (defaultImageSrcId > 0) {
            setImageResource(defaultImageSrcId);
        }
        display(imageUrl, defaultImageSrcId);
    }
}
