/*
 * Lombok data holder whose words_result is one object, not a list as in the plain text results;
 * each field of one person's register entry is a string, and that includes birthday.
 */
package com.dratetro.camerascan.entity;

import lombok.Data;

/**
 * 户口本识别（/api/Text/HouseholdRegister）的结果
 */
@Data
public class HouseholdRegisterResult {
    private WordsResultBean words_result;

    @Data
    public static class WordsResultBean {
        private String name;
        private String sex;
        private String birthday;
        private String nation;
        private String cardNo;
        /** 户主或与户主关系 */
        private String relationship;
        private String birthAddress;
    }
}
