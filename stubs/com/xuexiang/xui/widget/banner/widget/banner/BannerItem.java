/* Replacement for XUI's BannerItem (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.widget.banner.widget.banner;

/**
 * 轮播条目：图片地址 + 标题
 */
public class BannerItem {

    private String imgUrl;
    private String title;

    public BannerItem setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public BannerItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTitle() {
        return title;
    }
}
