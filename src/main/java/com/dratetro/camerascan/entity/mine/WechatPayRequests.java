/*
 * Lombok request body: product_id picks the product, along with the user's phone, the device id
 * and a free remark string.
 */
package com.dratetro.camerascan.entity.mine;

import lombok.Data;

/**
 * 下单请求体（/api/WechatPay/Index、/api/Alipay/Index）
 */
@Data
public class WechatPayRequests {
    private int product_id;
    private String user_phone;
    private String device_id;
    private String remark;
}
