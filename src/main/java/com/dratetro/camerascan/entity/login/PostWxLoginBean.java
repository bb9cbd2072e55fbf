/*
 * Lombok request body that joins the WeChat token and profile fields, named as in
 * GetWeChatInfoInfoBean, with device details; device_info is one JSON string, not a nested object.
 */
package com.dratetro.camerascan.entity.login;

import lombok.Data;

/**
 * 微信登录请求体（/api/WeiXin/WxLogin）
 */
@Data
public class PostWxLoginBean {
    private String access_token;
    private String app_code;
    private String city;
    private String headimgurl;
    private String nickname;
    private String openid;
    private String province;
    private int sex;
    private String unionid;
    private String device_brand;
    /** 设备信息（JSON） */
    private String device_info;
    private String device_id;
}
