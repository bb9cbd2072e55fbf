/*
 * The bank card result: a single card number and bank name, not a list.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 银行卡识别（/api/Text/Bankcard）的结果
 */
@Data
public class BankcardResult {
    private ResultBean result;

    @Data
    public static class ResultBean {
        private String bank_card_number;
        private String bank_name;
    }
}
