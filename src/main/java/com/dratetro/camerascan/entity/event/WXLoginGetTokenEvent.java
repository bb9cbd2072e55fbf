/*
 * Event carrying one code string, fixed at construction because the class has no setter.
 */
package com.dratetro.camerascan.entity.event;

/**
 * 微信授权成功，带回授权码 code
 */
public class WXLoginGetTokenEvent {
    private String code;

    public WXLoginGetTokenEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
