/* Replacement for Luban's OnCompressListener (library not served): the interface as the library declares it. */
package top.zibin.luban;

import java.io.File;

/**
 * 压缩回调（都在主线程）
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
