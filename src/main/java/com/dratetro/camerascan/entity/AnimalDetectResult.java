/*
 * A result shape shared by the animal, plant, dish and car recognition calls: a list of names,
 * each with a score.
 */
package com.dratetro.camerascan.entity;

import java.util.List;

import lombok.Data;

/**
 * 动物/植物/菜品/车辆识别（/api/Image/{Animal,Plant,Dish,Car}Detect）的结果
 */
@Data
public class AnimalDetectResult {
    private List<ResultBean> result;

    @Data
    public static class ResultBean {
        /** 名称 */
        private String name;
        /** 可信度 */
        private double score;
    }
}
