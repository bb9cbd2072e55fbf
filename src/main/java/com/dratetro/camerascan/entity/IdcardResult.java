/*
 * Lombok data holder whose words_result is one object with six string fields for the portrait
 * side; dates and the id number are kept as text.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 身份证人像面（/api/Text/Idcard）的结果
 */
@Data
public class IdcardResult {
    private WordsResultBean words_result;

    @Data
    public static class WordsResultBean {
        private String name;
        private String birthday;
        private String address;
        private String idnumber;
        private String nation;
        private String sex;
    }
}
