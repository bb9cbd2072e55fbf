/*
 * One carousel entry: an image address and a display name, with Lombok accessors.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 首页轮播图（/api/Home/GetBanner）
 */
@Data
public class Banner {
    private String banner_img;
    private String banner_name;
}
