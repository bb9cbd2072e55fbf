/*
 * Holds a list of general recognition matches. Lombok adds the accessors that the result adapter
 * reads, and each match has a name, category and score.
 */
package com.dratetro.camerascan.entity;

import java.util.List;

import lombok.Data;

/**
 * 全能识别（/api/Image/Advanced）的结果
 */
@Data
public class AdvancedResult {
    private List<ResultBean> result;

    @Data
    public static class ResultBean {
        /** 名称 */
        private String keyword;
        /** 类别 */
        private String root;
        /** 可信度 */
        private double score;
    }
}
