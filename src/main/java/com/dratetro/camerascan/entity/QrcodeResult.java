/*
 * codes_result is a list with one CodesResultBean per decoded code, and each holds that code's
 * text.
 */
package com.dratetro.camerascan.entity;

import java.util.List;

import lombok.Data;

/**
 * 二维码识别（/api/Text/Qrcode）的结果
 */
@Data
public class QrcodeResult {
    private List<CodesResultBean> codes_result;

    @Data
    public static class CodesResultBean {
        private String text;
    }
}
