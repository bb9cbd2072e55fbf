/*
 * Lombok data holder for the prepay fields that the order call returns; timeStamp and nonceStr
 * stay as strings, as received.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 微信支付下单结果（/api/WechatPay/Index），用于拼 PayReq
 */
@Data
public class PayIndexBean {
    private String appId;
    private String nonceStr;
    private String mchId;
    private String prepay_id;
    private String timeStamp;
    private String paySign;
}
