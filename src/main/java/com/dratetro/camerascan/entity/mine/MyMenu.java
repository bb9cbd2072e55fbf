/*
 * Lombok data holder of three strings for one row of the "mine" menu.
 */
package com.dratetro.camerascan.entity.mine;

import lombok.Data;

/**
 * “我的”页菜单项（/api/Home/GetMyMenuList）；url 为功能键（SBJL、LXKF…）或网页地址
 */
@Data
public class MyMenu {
    private String title;
    private String url;
    private String icon;
}
