/*
 * Runs a camera screen that takes a photo or lets the user pick one from the gallery, then sends
 * the image either back to the caller or on to a recognition result screen. onCreate binds the
 * views, asks for permissions, registers the camera callback and reads the "scanType" extra. An
 * absent or empty type sets returnResult, so the finished image goes back through setResult
 * instead of to a result screen. A taken photo is saved and passed to PictureCropActivity. A
 * picked photo goes to cropping when it has a compressed path, and is otherwise compressed and
 * sent on without cropping. onActivityResult routes the crop, picker and ID card camera results,
 * while onResume and onPause start and stop the camera.
 */
package com.dratetro.camerascan.activity.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.cameraview.CameraView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wildma.idcardcamera.camera.IDCardCamera;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.activity.IdCardActivity;
import com.dratetro.camerascan.activity.ScanResultActivityV2;
import com.dratetro.camerascan.utils.RotateSensorHelper;
import com.dratetro.camerascan.utils.Utils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xaop.annotation.IOThread;
import com.xuexiang.xaop.annotation.Permission;
import com.xuexiang.xrouter.utils.TextUtils;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog;
import com.xuexiang.xutil.common.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CameraActivity extends AppCompatActivity {
    /**
     * 捕获的视图
     */
    @BindView(R.id.camera_view)
    CameraView mCameraView;
    /**
     * 闪光灯
     */
    @BindView(R.id.iv_flash_light)
    XUIAlphaImageView ivFlashLight;
    /**
     * 关闭相机的按钮
     */
    @BindView(R.id.iv_camera_close)
    XUIAlphaImageView ivCameraClose;
    /**
     * 拍照
     */
    @BindView(R.id.iv_take_photo)
    XUIAlphaImageView ivTakePhoto;
    /**
     * 选择图片
     */
    @BindView(R.id.iv_picture_select)
    XUIAlphaImageView ivPictureSelect;

    /**
     * 没有扫描类别时，直接把图片结果返回给调用方
     */
    private boolean returnResult = false;

    /**
     * 扫描类别
     */
    private String scanType = "";
    /**
     * 身份证正反面
     */
    private int idCardSide = 0;
    /**
     * 闪光灯的模式的类型
     */
    private static final int[] FLASH_MODES = {
            CameraView.FLASH_AUTO,
            CameraView.FLASH_OFF,
            CameraView.FLASH_ON,
    };

    /**
     * 闪光灯图标
     */
    private static final int[] FLASH_ICONS = {
            R.drawable.ic_flash_auto,
            R.drawable.ic_flash_off,
            R.drawable.ic_flash_on,
    };

    /**
     * 闪光灯的类型
     */
    private int flashIndex;

    /**
     * Created by ButterKnife.bind in onCreate and released in onDestroy; unbinding nulls the bound
     * view fields, which is why the camera calls check mCameraView for null.
     */
    private Unbinder unbinder;

    //旋转传感器
    private RotateSensorHelper rotateSensorHelper;

    /**
     * 打开扫描界面
     *
     * @param context  上下文
     * @param scanType 扫描类型
     */
    @Permission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA}
    )
    public static void open(Context context, String scanType) {
        // Only this overload sets "scanType"; it uses startActivity, so any setResult call made by
        // this screen reaches no caller.
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("scanType", scanType);
        context.startActivity(intent);
    }

    /**
     * 打开扫描界面
     *
     * @param activity 上下文
     */
    @Permission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA}
    )
    public static void open(Activity activity) {
        // Sends no "scanType" extra, so returnResult becomes true and the cropped or compressed
        // picture comes back to the caller's onActivityResult under request code 1245.
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), 1245);
    }

    /**
     * 打开扫描界面
     *
     * @param activity 上下文
     * @param code     返回code
     */
    @Permission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA}
    )
    public static void open(Activity activity, int code) {
        activity.startActivityForResult(new Intent(activity, CameraActivity.class), code);
    }

    @Permission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA}
    )
    public static void open(Fragment fragment) {
        // Uses the fragment's context for the Intent, and the result is delivered to the fragment,
        // again with request code 1245 and no scan type.
        fragment.startActivityForResult(new Intent(fragment.getContext(), CameraActivity.class), 1245);
    }

    @Permission({
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA}
    )
    public static void open(Fragment fragment, int code) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), CameraActivity.class), code);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        // Must run before any bound field is read below; mCameraView and the four buttons are null
        // until then.
        unbinder = ButterKnife.bind(this);

        // Asks at runtime only on API 23 and above, with request code 1; older versions rely on
        // install-time grants.
        requestPermissions();
        /**
         * 添加回调
         */
        if (mCameraView != null) {
            mCameraView.addCallback(cameraCallback);
        }
        // May be null when the screen was opened through one of the result-returning overloads.
        scanType = getIntent().getStringExtra("scanType");
        if (scanType == null || scanType.isEmpty()) {
            // 如果为空，则直接返回该界面
            returnResult = true;
        } else {
            // 返回识别的结果
            returnResult = false;
        }
        List<View> rotateViews = new ArrayList<>();
        rotateViews.add(ivFlashLight);
        rotateViews.add(ivCameraClose);
        rotateViews.add(ivTakePhoto);
        rotateViews.add(ivPictureSelect);
        // Hands the four control buttons to the helper; the helper is released in onStop only when
        // the activity is finishing.
        rotateSensorHelper = new RotateSensorHelper(this, rotateViews);
        //如果是身份证识别，则让用户选择是正面还是反面
        if (scanType != null && scanType.contains("Idcard")) {
            // The dialog is not cancelable, so a user on an "Idcard" scan must pick an item before
            // going on; picking opens IdCardActivity in place of this camera capture.
            new MaterialDialog.Builder(this)
                    .title("请选择身份证的相反面")
                    .items(R.array.idcard_side)
                    .cancelable(false)
                    .itemsCallback(new MaterialDialog.ListCallback() {
                        @Override
                        public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                            // Keeps the list index of the chosen item, which is later passed to
                            // the result screen together with the image path.
                            idCardSide = position;
                            IdCardActivity.start(CameraActivity.this, "IdCard");
                        }
                    }).show();
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.iv_camera_close, R.id.iv_flash_light, R.id.iv_picture_select, R.id.iv_take_photo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_close:
                // Finishes without setResult, so a caller waiting for a result receives
                // RESULT_CANCELED.
                finish();
                break;
            case R.id.iv_flash_light:
                //闪光灯的点击
                if (mCameraView != null) {
                    // Cycles 0→1→2→0 through the parallel FLASH_MODES and FLASH_ICONS arrays, so
                    // both arrays must keep the same length and order; flashIndex starts at 0, and
                    // the first click moves it to 1, which is FLASH_OFF.
                    flashIndex = (flashIndex + 1) % FLASH_MODES.length;
                    ivFlashLight.setImageResource(FLASH_ICONS[flashIndex]);
                    mCameraView.setFlash(FLASH_MODES[flashIndex]);
                }
                break;
            case R.id.iv_picture_select:
                //选择原来相机里面的图片
                Utils.openPictureSelector(this)
                        .maxSelectNum(1)//最大图片选择数量
                        .isCamera(false)
                        .compress(true)  //开启压缩
                        .enableCrop(false)   //关闭图片裁剪
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                // The picker allows one image with no in-picker camera, compression on and
                // cropping off; its result arrives in onActivityResult under CHOOSE_REQUEST.
                break;
            case R.id.iv_take_photo:
                //拍照
                if (mCameraView != null) {
                    // The capture finishes later; the bytes arrive through
                    // cameraCallback.onPictureTaken.
                    mCameraView.takePicture();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 相机回调事件
     */
    private CameraView.Callback cameraCallback = new CameraView.Callback() {

        @Override
        public void onCameraOpened(CameraView cameraView) {
        }

        @Override
        public void onCameraClosed(CameraView cameraView) {
        }

        @Override
        public void onPictureTaken(CameraView cameraView, final byte[] data) {
            //拍照结束回调
            handlePictureTaken(data);

        }
    };

    /**
     * Saves the captured bytes with Utils.saveImage; a non-empty path opens the crop screen with
     * the flag true, while a null or empty path only shows a warning and leaves the camera open.
     */
    @IOThread
    private void handlePictureTaken(byte[] data) {
        String path = Utils.saveImage(data);
        if (!StringUtils.isEmpty(path)) {
            PictureCropActivity.open(CameraActivity.this, true, path);
        } else {
            XToastUtils.showWarning("图片保存失败！");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Picker and crop results are handled only on RESULT_OK. A cancelled pick leaves the
        // camera open.
        if (resultCode == Activity.RESULT_OK) {
            // Request codes other than the two below are ignored here.
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // 有压缩路径时直接裁剪，否则先压缩再识别
                    if (selectList.get(0).getCompressPath() != null) {
                        // Only the first entry is read, relying on maxSelectNum(1); the flag is
                        // false here, against true for a photo taken with the camera.
                        PictureCropActivity.open(CameraActivity.this, false, selectList.get(0).getCompressPath());
                    } else {
                        compressAndScan(selectList.get(0).getRealPath());
                    }
                    break;
                case PictureCropActivity.REQUEST_CODE_PICTURE_CROP:
                    // With no scan type, the crop screen's own Intent is passed back unchanged, so
                    // the caller reads the same extras the crop screen set.
                    if (returnResult) {
                        setResult(RESULT_OK, data);
                        finish();
                    } else {

                        // The cropped image path is read from "key_picture_path", and scan types
                        // containing "Idcard" also pass the chosen card side.
                        String path = data.getStringExtra("key_picture_path");
                        if (scanType.contains("Idcard")) {
                            ScanResultActivityV2.launchWithIdCardType(CameraActivity.this, path, scanType, idCardSide);
                        } else {
                            ScanResultActivityV2.launch(CameraActivity.this, path, scanType);
                        }
                        // Finishing right after the launch keeps the camera out of the back stack
                        // under the result screen.
                        finish();
                    }
                    break;
            }
        }
        // Checked outside the RESULT_OK block and by result code, not request code; this branch
        // does not finish, so the camera stays under the result screen.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            //身份证返回结果
            String idCardImagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(idCardImagePath)) {
                ScanResultActivityV2.launchWithIdCardType(CameraActivity.this, idCardImagePath, scanType, idCardSide);
            }
        }
    }


    private void requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
        }
    }

    /**
     * Compresses a picked image that had no compressed path; with ignoreBy(100), Luban leaves
     * files under 100 KB uncompressed.
     */
    private void compressAndScan(String path) {
        //通过质量压缩识别
        Luban.with(CameraActivity.this)
                .load(path)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIF files (the extension is matched in any case) are
                        // left uncompressed.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Without a scan type the picture goes back to the caller, as a crop
                        // result does. Only types containing "SFZSB" pass the chosen card side along.
                        if (returnResult) {
                            // Every branch ends in finish(), so the camera closes once compression
                            // succeeds.
                            setResult(RESULT_OK, new Intent().putExtra("key_picture_path", file.getAbsolutePath()));
                        } else if (scanType.contains("SFZSB")) {
                            ScanResultActivityV2.launchWithIdCardType(CameraActivity.this, file.getAbsolutePath(), scanType, idCardSide);
                        } else {
                            ScanResultActivityV2.launch(CameraActivity.this, file.getAbsolutePath(), scanType);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only a warning is shown; the activity stays open and no
                        // result is set.
                        XToastUtils.showWarning("图片压缩失败！");
                    }
                }).launch();
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (mCameraView != null) {
            // Paired with stop() in onPause, so the camera is held only while the screen is in the
            // foreground.
            mCameraView.start();
        }
    }

    @Override
    protected void onPause() {
        if (mCameraView != null) {
            mCameraView.stop();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // The sensor helper is released only when the activity is closing, so a screen that is
        // only stopped keeps rotating its controls when it returns.
        if (this.isFinishing()) {
            releaseSensor();
        }
        super.onStop();
    }

    protected void releaseSensor() {
        // Assumes onCreate has run; rotateSensorHelper is assigned there and nowhere else.
        rotateSensorHelper.release();
    }
}
