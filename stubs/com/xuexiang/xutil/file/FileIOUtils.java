/* Replacement for XUtil's FileIOUtils (library not served): a small working version with the members this app calls. */
package com.xuexiang.xutil.file;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件读写
 */
public final class FileIOUtils {

    private FileIOUtils() {
    }

    /**
     * 把字节写进文件（覆盖；父目录不存在时先建好）
     *
     * @return 是否写成功
     */
    public static boolean writeFileFromBytesByStream(String filePath, byte[] bytes) {
        if (filePath == null || bytes == null) {
            return false;
        }
        File file = new File(filePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream os = new FileOutputStream(file, false)) {
            os.write(bytes);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
