/*
 * Lombok request body: the same Base64 string as UpLoadImageOne, plus an int resultType.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 表格识别请求体：图片的 Base64 和结果类型
 */
@Data
public class UpLoadImageTwo {
    private String base64Str;
    private int resultType;
}
