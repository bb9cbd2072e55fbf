/*
 * Lombok data holder for one home menu group: a title over a list of DataBean entries, each with
 * its own title, icon and url string.
 */
package com.dratetro.camerascan.entity;

import java.util.List;

import lombok.Data;

/**
 * 首页功能菜单分组（/api/Home/GetMenuList）
 */
@Data
public class HomeMenu {
    private String title;
    private List<DataBean> data;

    @Data
    public static class DataBean {
        private String title;
        private String icon;
        /** 识别类型，传给 CameraActivity */
        private String url;
    }
}
