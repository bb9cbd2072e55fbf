/*
 * Lombok data holder for a WeChat profile; sex is an int, as in PostWxLoginBean, which repeats
 * these field names.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 微信用户信息（sns/userinfo 的原始 JSON）
 */
@Data
public class GetWeChatInfoInfoBean {
    private String openid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String headimgurl;
    private String unionid;
}
