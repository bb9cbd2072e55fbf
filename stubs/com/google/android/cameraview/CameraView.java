/* Stand-in for Google's CameraView (camera device, not rebuilt): plain. There is no camera here: the preview is a
 * black area; start()/stop() report opened/closed to the callbacks. The picture comes from the run or the test,
 * as the device would give it: handInPicture(jpeg) gives the JPEG the next takePicture() of a started CameraView
 * delivers (once) to each callback's onPictureTaken. Without a handed-in picture takePicture() delivers nothing.
 * Callbacks run on the caller's thread (the main thread). */
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 相机预览（替身）
 */
public class CameraView extends FrameLayout {

    public static final int FLASH_OFF = 0;
    public static final int FLASH_ON = 1;
    public static final int FLASH_AUTO = 3;

    private static byte[] sNextPicture;

    private final List<Callback> mCallbacks = new ArrayList<>();
    private boolean mOpened;
    private int mFlash = FLASH_AUTO;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * 交给相机一张 JPEG：下一次 takePicture() 拍到的就是它（只用一次）
     */
    public static void handInPicture(byte[] jpeg) {
        sNextPicture = jpeg;
    }

    public void addCallback(Callback callback) {
        mCallbacks.add(callback);
    }

    public void start() {
        if (!mOpened) {
            mOpened = true;
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onCameraOpened(this);
            }
        }
    }

    public void stop() {
        if (mOpened) {
            mOpened = false;
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onCameraClosed(this);
            }
        }
    }

    public void setFlash(int flash) {
        mFlash = flash;
    }

    public int getFlash() {
        return mFlash;
    }

    /**
     * 拍照：相机已打开且有交进来的照片时，把它交给每个回调的 onPictureTaken
     */
    public void takePicture() {
        if (mOpened && sNextPicture != null) {
            byte[] data = sNextPicture;
            sNextPicture = null;
            for (Callback callback : new ArrayList<>(mCallbacks)) {
                callback.onPictureTaken(this, data);
            }
        }
    }

    /**
     * 相机事件回调（方法默认什么也不做）
     */
    public abstract static class Callback {
        public void onCameraOpened(CameraView cameraView) {
        }

        public void onCameraClosed(CameraView cameraView) {
        }

        public void onPictureTaken(CameraView cameraView, byte[] data) {
        }
    }
}
