/* Stand-in for IDCardCamera (camera device, not rebuilt): plain. openCamera(type) opens no camera screen here:
 * the run or the test gives the result to the calling activity as the camera screen would, i.e.
 * onActivityResult(type, RESULT_CODE, new Intent().putExtra(IMAGE_PATH, "/path/of/picture.jpg")). */
package com.wildma.idcardcamera.camera;

import android.app.Activity;
import android.content.Intent;

/**
 * 身份证相机
 */
public class IDCardCamera {

    public static final int RESULT_CODE = 0x11;
    public static final String IMAGE_PATH = "image_path";

    private IDCardCamera(Activity activity) {
    }

    public static IDCardCamera create(Activity activity) {
        return new IDCardCamera(activity);
    }

    /**
     * 打开拍身份证的相机（此处不打开；结果由运行或测试按上面的形式交回）
     *
     * @param type 1 正面、2 反面，也是结果的 requestCode
     */
    public void openCamera(int type) {
    }

    /**
     * 结果里的图片路径，没有时为 ""
     */
    public static String getImagePath(Intent data) {
        if (data == null) {
            return "";
        }
        String path = data.getStringExtra(IMAGE_PATH);
        return path == null ? "" : path;
    }
}
