/*
 * Lombok request body with one string field, sent as the body of a recognition call.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 识别请求体：图片的 Base64
 */
@Data
public class UpLoadImageOne {
    private String base64Str;
}
