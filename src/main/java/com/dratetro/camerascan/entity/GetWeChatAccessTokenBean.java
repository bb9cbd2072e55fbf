/*
 * Lombok data holder that pairs the access token with the user's openid.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 微信授权码换取的令牌（/api/WeiXin/GetWeChatAccessToken）
 */
@Data
public class GetWeChatAccessTokenBean {
    private String access_token;
    private String openid;
}
