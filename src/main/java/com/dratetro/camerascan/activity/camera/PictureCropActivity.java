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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片裁剪：提交时保存裁剪后的图片，以 key_picture_path 返回（请求码 1122）
 */
public class PictureCropActivity extends BaseActivity {

    public static final int REQUEST_CODE_PICTURE_CROP = 1122;
    public static final String KEY_PICTURE_PATH = "key_picture_path";
    public static final String KEY_IS_CAMERA = "key_is_camera";

    CropImageView mCropImageView;

    private String mImagePath;
    private boolean mIsCamera;

    /**
     * 打开裁剪页
     *
     * @param fromCamera 图片是否为相机刚拍的临时文件（裁剪结束后删除）
     */
    public static void open(Activity activity, boolean fromCamera, String path) {
        Intent intent = new Intent(activity, PictureCropActivity.class);
        intent.putExtra(KEY_IS_CAMERA, fromCamera);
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
        mImagePath = getIntent().getStringExtra(KEY_PICTURE_PATH);
        mIsCamera = getIntent().getBooleanExtra(KEY_IS_CAMERA, false);
        mCropImageView.setImagePath(mImagePath);
    }

    void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            setResult(RESULT_CANCELED);
            finish();
        } else if (id == R.id.iv_submit) {
            String path = saveCroppedImage();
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
        Bitmap bitmap = mCropImageView.getCroppedImage();
        if (bitmap == null) {
            return null;
        }
        File dir = new File(getCacheDir(), "images");
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpeg");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    @Override
    public void finish() {
        if (mIsCamera && mImagePath != null) {
            new File(mImagePath).delete();
        }
        super.finish();
    }
}
