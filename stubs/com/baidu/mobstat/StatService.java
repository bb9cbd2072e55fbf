/* Stand-in for Baidu's analytics SDK (not rebuilt): plain, with the members this app calls. Nothing is recorded
 * or sent. */
package com.baidu.mobstat;

import android.content.Context;

/**
 * 统计（不上报）
 */
public final class StatService {

    private StatService() {
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannelWithCode) {
    }

    public static void start(Context context) {
    }
}
