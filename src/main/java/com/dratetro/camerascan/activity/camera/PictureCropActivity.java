/*
 * Shows an image for cropping and hands the result back to the caller. open() starts this page for
 * a result with the source path, and onCreate loads that path into the crop view. On submit, the
 * cropped bitmap is written as a JPEG into the cache and its path is returned under the same key.
 * Close returns a cancel with no data.
 */
package com.dratetro.camerascan.activity.camera;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import com.dratetro.camerascan.R;
import com.dratetro.camerascan.core.BaseActivity;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xui.widget.imageview.crop.CropImageView;
import com.xuexiang.xutil.display.ImageUtils;

import java.io.File;

/**
 * 图片裁剪：提交时保存裁剪后的图片，以 key_picture_path 返回（请求码 1122）
 */
public class PictureCropActivity extends BaseActivity {

    /**
     * Callers check this code in onActivityResult to recognise the crop result.
     */
    public static final int REQUEST_CODE_PICTURE_CROP = 1122;
    /**
     * The same extra key carries both the input path and the returned cropped path.
     */
    public static final String KEY_PICTURE_PATH = "key_picture_path";

    CropImageView mCropImageView;

    /**
     * 打开裁剪页
     *
     * @param fromCamera 图片是否为相机刚拍的（裁剪页不区分）
     */
    public static void open(Activity activity, boolean fromCamera, String path) {
        Intent intent = new Intent(activity, PictureCropActivity.class);
        intent.putExtra(KEY_PICTURE_PATH, path);
        activity.startActivityForResult(intent, REQUEST_CODE_PICTURE_CROP);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_picture_crop;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the base class has already set the layout and bound the
        // views.
        mCropImageView.setImagePath(getIntent().getStringExtra(KEY_PICTURE_PATH));
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.iv_submit) {
            String path = saveCroppedImage();
            // If the save fails, the page stays open so the user can retry or close it.
            if (path == null) {
                XToastUtils.showWarning("图片保存失败！");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra(KEY_PICTURE_PATH, path);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * @return 裁剪图片的保存路径，失败为 null
     */
    private String saveCroppedImage() {
        // The file is named by the current time in milliseconds, e.g. 12345 gives
        // images/crop_12345.jpeg under the cache directory, so each crop gets its own file.
        String path = new File(getCacheDir(), "images/crop_" + System.currentTimeMillis() + ".jpeg").getAbsolutePath();
        return ImageUtils.save(mCropImageView.getCroppedImage(), path, Bitmap.CompressFormat.JPEG) ? path : null;
    }
}
