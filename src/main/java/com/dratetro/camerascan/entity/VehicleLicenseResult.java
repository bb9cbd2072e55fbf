/*
 * Lombok data holder for a vehicle licence scan, whose single words_result object carries nine
 * strings under short response names.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 行驶证识别（/api/Text/VehicleLicense）的结果；WordsResultBean 的字段直接读取
 */
@Data
public class VehicleLicenseResult {
    private WordsResultBean words_result;

    public static class WordsResultBean {
        /** 品牌型号 */
        public String ppxh;
        /** 车辆类型 */
        public String cllx;
        /** 所有人 */
        public String syr;
        /** 住址 */
        public String zz;
        /** 使用性质 */
        public String syxz;
        /** 车辆识别代号 */
        public String clsbdm;
        /** 发动机号码 */
        public String fdjhm;
        /** 注册日期 */
        public String zcrq;
        /** 发证日期 */
        public String fzsj;
    }
}
