/*
 * Lombok data holder whose single words_result object carries three strings for the issuing side,
 * each under its short response name.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 身份证国徽面（/api/Text/IdcardSide）的结果
 */
@Data
public class IdcardSideResult {
    private WordsResultBean words_result;

    @Data
    public static class WordsResultBean {
        /** 签发机关 */
        private String qfjg;
        /** 失效日期 */
        private String sxsj;
        /** 签发日期 */
        private String qfrq;
    }
}
