/*
 * words_result is a list, so one picture can yield several plates, and each WordsResultBean
 * carries one number string.
 */
package com.dratetro.camerascan.entity;

import java.util.List;

import lombok.Data;

/**
 * 车牌识别（/api/Text/LicensePlate）的结果
 */
@Data
public class LicensePlateResult {
    private List<WordsResultBean> words_result;

    @Data
    public static class WordsResultBean {
        /** 车牌号码 */
        private String number;
    }
}
