/*
 * Lombok data holder in which the recognised name sits under result.landmark, not under a
 * words_result field.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 地标识别（/api/Image/Landmark）的结果
 */
@Data
public class LandmarkResult {
    private ResultBean result;

    @Data
    public static class ResultBean {
        /** 地标名称 */
        private String landmark;
    }
}
