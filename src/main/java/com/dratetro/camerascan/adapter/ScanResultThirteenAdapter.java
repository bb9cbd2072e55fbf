/*
 * Lists driving-licence recognition results: the name as the title and eight labelled lines below
 * it.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.DrivingLicenseResult;

/**
 * 驾驶证的识别结果
 */
public class ScanResultThirteenAdapter extends BaseQuickAdapter<DrivingLicenseResult.WordsResultBean, BaseViewHolder> {

    public ScanResultThirteenAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * The lines are sex, nationality, birth date, address, licence number, permitted vehicle
     * class, first issue date and validity. Null values show as null.
     */
    @Override
    protected void convert(BaseViewHolder helper, DrivingLicenseResult.WordsResultBean item) {
        helper.setText(R.id.title, "姓名：" + item.getXm());
        helper.setText(R.id.name, "性别：" + item.getXb()
                + "\n国籍：" + item.getGj()
                + "\n出生日期：" + item.getCsrq()
                + "\n住址：" + item.getZz()
                + "\n证号：" + item.getZh()
                + "\n准驾车型：" + item.getZjcx()
                + "\n初次领证日期：" + item.getCclzsj()
                + "\n有效期限：" + item.getYxqx());
    }
}
