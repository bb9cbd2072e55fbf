/*
 * Lombok data holder that nests the single result_data string under result, not under
 * words_result.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 表格识别（/api/Text/TableRecognition）的结果，result_data + ".xls" 为表格文件地址
 */
@Data
public class TableRecognitionResult {
    private ResultBean result;

    @Data
    public static class ResultBean {
        private String result_data;
    }
}
