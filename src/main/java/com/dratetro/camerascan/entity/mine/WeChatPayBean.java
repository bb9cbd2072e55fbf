/*
 * Two strings set once in the constructor; the class declares no accessors.
 */
package com.dratetro.camerascan.entity.mine;

/**
 * 微信支付参数的一个键值对
 */
public class WeChatPayBean {
    private String key;
    private String value;

    public WeChatPayBean(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
