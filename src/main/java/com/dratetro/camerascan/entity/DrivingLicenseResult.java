/*
 * The driving-licence result, holding one words_result object. Every field, dates included, is a
 * string, so values display as returned, and the licence adapter reads all nine.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 驾驶证识别（/api/Text/DrivingLicense）的结果
 */
@Data
public class DrivingLicenseResult {
    private WordsResultBean words_result;

    @Data
    public static class WordsResultBean {
        /** 初次领证日期 */
        private String cclzsj;
        /** 有效期限 */
        private String yxqx;
        /** 性别 */
        private String xb;
        /** 准驾车型 */
        private String zjcx;
        /** 国籍 */
        private String gj;
        /** 住址 */
        private String zz;
        /** 证号 */
        private String zh;
        /** 出生日期 */
        private String csrq;
        /** 姓名 */
        private String xm;
    }
}
