/*
 * The payload is typed Object and has no setter, so it stays the value set at construction, and a
 * reader must cast it to the Map it holds.
 */
package com.dratetro.camerascan.entity.event;

/**
 * 支付宝支付结束，object 为 PayTask.payV2 返回的结果 Map
 */
public class ALIPaySuccessEvent {
    private Object object;

    public ALIPaySuccessEvent(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }
}
