/* Replacement for XUtil's FileUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xutil.file;

import android.content.Context;
import android.os.Environment;

import com.xuexiang.xutil.XUtil;

import java.io.File;

/**
 * 文件工具
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * 缓存目录：外部存储可用时用应用的外部缓存目录，否则用内部缓存目录
     */
    public static String getDiskCacheDir() {
        Context context = XUtil.getContext();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalCacheDir();
            if (dir != null) {
                return dir.getPath();
            }
        }
        return context.getCacheDir().getPath();
    }
}
