/*
 * Profile fields are private, with getters only and no setters or constructor. is_vip is an int,
 * not a boolean, and the getter for isFreeUse is named isIsFreeUse. notFreeUseErrorMsg holds the
 * text that goes with a false isFreeUse.
 */
package com.dratetro.camerascan.entity.mine;

/**
 * 用户信息（/api/User/GetInfo）；isFreeUse 为今天是否还可免费识别
 */
public class GetUserInfoResult {
    private String nickname;
    private String headimgurl;
    private int is_vip;
    private String vip_desc;
    private boolean isFreeUse;
    private String notFreeUseErrorMsg;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getVip_desc() {
        return vip_desc;
    }

    public boolean isIsFreeUse() {
        return isFreeUse;
    }

    public String getNotFreeUseErrorMsg() {
        return notFreeUseErrorMsg;
    }
}
