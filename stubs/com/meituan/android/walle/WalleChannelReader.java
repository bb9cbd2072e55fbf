/* Stand-in for Walle's channel reader (not rebuilt): plain. This build carries no channel in its package, so the
 * channel is always null. */
package com.meituan.android.walle;

import android.content.Context;

/**
 * 渠道读取
 */
public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /**
     * 安装包里写入的渠道：没有，为 null
     */
    public static String getChannel(Context context) {
        return null;
    }
}
