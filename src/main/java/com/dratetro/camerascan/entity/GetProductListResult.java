/*
 * Lombok data holder for one membership product; price and remark stay as strings, and product_id
 * is the int that WechatPayRequests sends back.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 会员商品（/api/WechatPay/GetProductList）；selected 为界面上的选中状态
 */
@Data
public class GetProductListResult {
    private int product_id;
    private String price;
    private String remark;
    private boolean selected;
}
