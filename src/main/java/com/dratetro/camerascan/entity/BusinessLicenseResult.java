/*
 * The business-licence result, holding one words_result object of string fields. Lombok generates
 * getters such as getDwmc from the lower-case names, and the licence adapter reads all eleven
 * fields.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 营业执照识别（/api/Text/BusinessLicense）的结果
 */
@Data
public class BusinessLicenseResult {
    private WordsResultBean words_result;

    @Data
    public static class WordsResultBean {
        /** 成立日期 */
        private String clrq;
        /** 有效期 */
        private String yxq;
        /** 经营范围 */
        private String jyfw;
        /** 地址 */
        private String dz;
        /** 组成形式 */
        private String zcxs;
        /** 证件编号 */
        private String zjbh;
        /** 法人 */
        private String fr;
        /** 社会信用代码 */
        private String shxydm;
        /** 注册资本 */
        private String zczb;
        /** 类型 */
        private String lx;
        /** 单位名称 */
        private String dwmc;
    }
}
