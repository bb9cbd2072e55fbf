package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 支付宝下单结果（/api/Alipay/Index），content 为 PayTask 的订单串
 */
@Data
public class AlipayIndexBean {
    private String order_no;
    private String content;
}
