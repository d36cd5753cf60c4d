/*
 * Loads local image files into ImageViews through the generated GlideApp API, showing the
 * loading_dialog drawable while loading and on error. The static RequestOptions also set it as the
 * fallback for a null model. The rounded variant crops to the view first and then rounds the
 * corners.
 */
package com.lorvonix.cleanmaster.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.corelibs.utils.GlideApp;
import com.lorvonix.cleanmaster.R;

import java.io.File;

public class GlideUtil {

    /**
     * Built once at class load and shared by every request that applies it.
     */
    private static RequestOptions circleOptions = new RequestOptions()
            .placeholder(R.mipmap.loading_dialog)
            .fallback(R.mipmap.loading_dialog)
            .apply(RequestOptions.bitmapTransform(new CircleCrop()));
    /**
     * CenterCrop runs before RoundedCorners, so the 20-pixel radius is applied to the corners of
     * the already cropped bitmap.
     */
    private static RequestOptions roundOptions = new RequestOptions()
            .placeholder(R.mipmap.loading_dialog)
            .fallback(R.mipmap.loading_dialog)
            .transform(new CenterCrop(), new RoundedCorners(20));

    public static void loadLocalImage(Context context, File path, ImageView image) {
        GlideApp.with(context)
                .load(path)
                .error(R.mipmap.loading_dialog)
                .placeholder(R.mipmap.loading_dialog)
                .into(image);
    }

    public static void loadLocalImageRound(Context context, File path, ImageView image) {
        GlideApp.with(context)
                .load(path)
                .error(R.mipmap.loading_dialog)
                .placeholder(R.mipmap.loading_dialog)
                .apply(roundOptions)
                .into(image);
    }
}
