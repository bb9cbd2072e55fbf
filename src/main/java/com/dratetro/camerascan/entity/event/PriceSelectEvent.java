/*
 * Event carrying one list index, set in the constructor and readable only through getPosition.
 */
package com.dratetro.camerascan.entity.event;

/**
 * 会员价格列表中第 position 项被点选
 */
public class PriceSelectEvent {
    private int position;

    public PriceSelectEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
