/*
 * The business card result, holding one words_result object. The field names are upper case, so
 * Lombok getters such as getNAME and getTITLE follow them, and the card adapter calls those.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 名片识别（/api/Text/BusinessCard）的结果，字段名为大写
 */
@Data
public class BusinessCard {
    private WordsResultBean words_result;

    @Data
    public static class WordsResultBean {
        private String ADDR;
        private String URL;
        private String MOBILE;
        private String COMPANY;
        private String FAX;
        private String TEL;
        private String TITLE;
        private String NAME;
        private String EMAIL;
        /** 邮编 */
        private String PC;
    }
}
