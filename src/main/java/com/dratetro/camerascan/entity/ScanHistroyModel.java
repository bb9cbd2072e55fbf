/*
 * One scan-history record, built through Lombok's builder and turned into ContentValues for the
 * database. All six fields are public strings. The only getter is the one for imgPath, so the
 * other fields are read directly.
 */
package com.dratetro.camerascan.entity;

import android.content.ContentValues;

import lombok.Builder;

/**
 * 一条识别记录（DatabaseHelper 的表中一行，列名同字段名）
 */
@Builder
public class ScanHistroyModel {
    public String imgPath;
    /** 毫秒数 + "--" + 类型名 */
    public String resultName;
    public String scanTime;
    /** 识别结果（JSON 数组） */
    public String scanResult;
    public String scanType;
    /** 身份证正反面："0" / "1"，其他类型为 null */
    public String idCardType;

    public String getImgPath() {
        return imgPath;
    }

    /**
     * Copies all six fields under keys spelled exactly like the fields, so a column rename must
     * change the key here as well; a null field is stored as a null value.
     */
    public static ContentValues ConvertModelToCv(ScanHistroyModel model) {
        ContentValues cv = new ContentValues();
        cv.put("imgPath", model.imgPath);
        cv.put("resultName", model.resultName);
        cv.put("scanTime", model.scanTime);
        cv.put("scanResult", model.scanResult);
        cv.put("scanType", model.scanType);
        cv.put("idCardType", model.idCardType);
        return cv;
    }
}
