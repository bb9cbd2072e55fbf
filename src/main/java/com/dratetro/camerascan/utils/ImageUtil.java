/*
 * Static image helpers: a Glide load of a URL into an ImageView, and a bitmap rotation through a
 * Matrix.
 */
package com.dratetro.camerascan.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片工具
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * 加载网络图片
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 旋转图片
     *
     * @param degrees 顺时针角度
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // For 90 or 270 degrees the width and height swap, so an 800×500 input gives a 500×800
        // bitmap; filter true smooths the resampled pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
