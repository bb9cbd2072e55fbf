/* Replacement for XRouter's XRouter (library not served): a small working version with the members this app calls.
 * inject(Object) fills @AutoWired fields in the real library; the app declares none, so there is nothing to fill. */
package com.xuexiang.xrouter.launcher;

/**
 * 路由入口
 */
public final class XRouter {

    private static final XRouter INSTANCE = new XRouter();

    private XRouter() {
    }

    public static XRouter getInstance() {
        return INSTANCE;
    }

    /**
     * 注入参数（本应用没有 @AutoWired 字段，无事可做）
     */
    public void inject(Object thiz) {
    }
}
