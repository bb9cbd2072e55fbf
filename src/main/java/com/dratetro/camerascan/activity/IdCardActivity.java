/*
 * Lets the user photograph both sides of an ID card and send either photo on to recognition.
 * Tapping an image opens the ID-card camera with request code 1 for the portrait side or 2 for the
 * emblem side. The result handler rotates the photo, overwrites the file, previews it and stores
 * its path in MMKV under that side's key. Tapping a label reads that key back and opens the result
 * screen with side index 0 or 1, or shows a warning when there is no photo.
 */
package com.dratetro.camerascan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wildma.idcardcamera.camera.IDCardCamera;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.core.BaseActivity;
import com.dratetro.camerascan.utils.ImageUtil;
import com.dratetro.camerascan.utils.MMKVUtils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xrouter.launcher.XRouter;
import com.xuexiang.xutil.display.ImageUtils;

public class IdCardActivity extends BaseActivity implements View.OnClickListener{

    private ImageView frontImageView;
    private ImageView backImageView;
    private TextView portraitLabel;
    private TextView emblemLabel;
    /**
     * Holds the path read for the latest label tap and is overwritten on each tap.
     */
    String savedImagePath;

    public static void start(Context context, String scanType) {
        Intent intent = new Intent(context, IdCardActivity.class);
        intent.putExtra("scanType", scanType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Cleared before anything else, so a label tap warns until a photo is taken during this
        // visit.
        MMKVUtils.put("sfz_tx", "");
        MMKVUtils.put("sfz_gh", "");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idcard);
        XRouter.getInstance().inject(this);
        frontImageView = findViewById(R.id.iv_front);
        backImageView = findViewById(R.id.iv_back);
        portraitLabel = findViewById(R.id.scan_tx);
        emblemLabel = findViewById(R.id.scan_gh);
        frontImageView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        emblemLabel.setOnClickListener(this);
        portraitLabel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_front:
                this.front(v);
                break;
            case R.id.iv_back:
                this.back(v);
                break;
            case R.id.scan_tx:
                //人像面
                savedImagePath = MMKVUtils.getString("sfz_tx", "");
                // An empty or missing value, including the one set in onCreate, means no portrait
                // photo has been taken yet.
                if (TextUtils.isEmpty(savedImagePath)){
                    XToastUtils.showWarning("请先拍摄身份证头像面再识别");
                }else {
                    // 跳转到扫描结果页
                    ScanResultActivityV2.launchWithIdCardType(IdCardActivity.this, savedImagePath, "IdCard", 0);

                }
                break;
            case R.id.scan_gh:
                savedImagePath = MMKVUtils.getString("sfz_gh", "");
                if (TextUtils.isEmpty(savedImagePath)){
                    XToastUtils.showWarning("请先拍摄身份证国徽面再识别");
                }else {
                    ScanResultActivityV2.launchWithIdCardType(IdCardActivity.this, savedImagePath, "IdCard", 1);

                }
                break;
        }
    }
    /**
     * onclick
     */
    public void front(View v) {
        // Request code 1 routes the result to the sfz_tx key and the front preview.
        IDCardCamera.create(IdCardActivity.this).openCamera(1);
    }

    /**
     * onclick
     */
    public void back(View v) {
        IDCardCamera.create(IdCardActivity.this).openCamera(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code leaves the stored paths and previews unchanged.
        if (resultCode == IDCardCamera.RESULT_CODE) {
            String imagePath = IDCardCamera.getImagePath(data);
            if (!TextUtils.isEmpty(imagePath)) {
                try {
                    Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                    // Turned 180 degrees before saving, so the preview and the file both show the
                    // rotated image.
                    bitmap = ImageUtil.rotateBitmap(bitmap, 180);

                    // Overwrites the capture in place, so the stored path points at the rotated
                    // JPEG.
                    ImageUtils.save(bitmap,imagePath, Bitmap.CompressFormat.JPEG);
                    // Codes other than 1 and 2 still rewrite the file but store and show nothing.
                    if (requestCode == 1) {
                        MMKVUtils.put("sfz_tx", imagePath);

                        frontImageView.setImageBitmap(bitmap);

                    } else if (requestCode == 2) {
                        MMKVUtils.put("sfz_gh", imagePath);
                        backImageView.setImageBitmap(bitmap);
                    }
                } catch (Exception e) {
                    // If decoding, rotating or saving throws, no path is stored and the preview
                    // stays as it was.
                    Log.i("IdCardActivity", "onActivityResult:" + e.toString());
                }
            }
        }
    }


}
