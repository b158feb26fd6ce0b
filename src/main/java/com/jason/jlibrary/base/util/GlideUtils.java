/*
 * Loads images into views with Glide, either as given or center-cropped with rounded corners; both
 * rounded overloads share one private load path.
 */
package com.jason.jlibrary.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Glide loads. A null or empty url clears the view instead of loading.
 */
public class GlideUtils {

    /**
     * Corner radius in dp, turned into px on each call: at density 2.75, 6dp gives 17px.
     */
    private static final int ROUND_RADIUS_DP = 6;

    public static void setImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }

    public static void setRoundImage(Context context, String url, ImageView imageView) {
        loadRound(context, TextUtils.isEmpty(url) ? null : url, imageView);
    }

    /**
     * No empty check here; the file goes straight to Glide.
     */
    public static void setRoundImage(Context context, File file, ImageView imageView) {
        loadRound(context, file, imageView);
    }

    private static void loadRound(Context context, Object model, ImageView imageView) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image, not
        // on the source.
        RequestOptions options = RequestOptions.bitmapTransform(new MultiTransformation<>(
                new CenterCrop(), new RoundedCorners(DensityUtils.dp2px(context, ROUND_RADIUS_DP))));
        Glide.with(context).load(model).apply(options).into(imageView);
    }
}
