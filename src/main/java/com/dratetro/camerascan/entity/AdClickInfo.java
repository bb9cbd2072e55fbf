/*
 * The request body for ad show and click reports, built only through the Lombok builder.
 */
package com.dratetro.camerascan.entity;

import lombok.Builder;

/**
 * 广告展示/点击上报的请求体（type_id：1 展示，2 点击；channels：1 穿山甲）
 */
@Builder
public class AdClickInfo {
    private String userId;
    private String user_info;
    private int type_id;
    private int channels;
}
