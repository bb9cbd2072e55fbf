/*
 * Lombok data holder of the login reply: the token string plus a nested UserBodyBean with id,
 * nickname and phone.
 */
package com.dratetro.camerascan.entity.login;

import lombok.Data;

/**
 * 微信登录结果（/api/WeiXin/WxLogin）：令牌和用户
 */
@Data
public class WxLoginBean {
    private String token;
    private UserBodyBean userBody;

    @Data
    public static class UserBodyBean {
        private String id;
        private String nickname;
        private String user_phone;
    }
}
