/* Replacement for AgentWeb's JsInterfaceHolder (library not served): a small working version with the members this app calls. */
package com.just.agentweb.core;

/**
 * 注入给网页的 Java 对象
 */
public interface JsInterfaceHolder {

    /**
     * 注入对象 v，网页里以 window.k 访问（对象的方法需带 @JavascriptInterface）
     */
    JsInterfaceHolder addJavaObject(String k, Object v);
}
