/*
 * Response model for text recognition, with accessors generated by Lombok; words_result is a list
 * holding one WordsResultBean, and so one words string, per recognised line.
 */
package com.dratetro.camerascan.entity;

import java.util.List;

import lombok.Data;

/**
 * 文字识别（/api/Text/{GeneralBasic,AccurateBasic,Numbers,Handwriting}）的结果，每行一项
 */
@Data
public class GeneralBasicResult {
    private List<WordsResultBean> words_result;

    @Data
    public static class WordsResultBean {
        private String words;
    }
}
