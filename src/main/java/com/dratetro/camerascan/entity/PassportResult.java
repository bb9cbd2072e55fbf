/*
 * Lombok data holder for a passport scan. words_result is a single object whose eleven string
 * fields, one per printed item, keep their short response names. Dates are plain strings, so the
 * caller does any formatting.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 护照识别（/api/Text/Passport）的结果
 */
@Data
public class PassportResult {
    private WordsResultBean words_result;

    @Data
    public static class WordsResultBean {
        /** 出生地点 */
        private String csdd;
        /** 性别 */
        private String xb;
        /** 生日 */
        private String sr;
        /** 姓名拼音 */
        private String xmpy;
        /** 姓名 */
        private String xm;
        /** 签发日期 */
        private String qfrq;
        /** 护照号码 */
        private String hzhm;
        /** 签发机关 */
        private String qfjg;
        /** 有效期至 */
        private String yxqz;
        /** 护照签发地点 */
        private String hzqfdd;
        /** 国家码 */
        private String gjm;
    }
}
