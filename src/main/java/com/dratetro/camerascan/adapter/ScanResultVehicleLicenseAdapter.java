/*
 * Lists vehicle-licence recognition results: the brand and model as the title, then eight labelled
 * lines.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.VehicleLicenseResult;

/**
 * 行驶证的识别结果
 */
public class ScanResultVehicleLicenseAdapter extends BaseQuickAdapter<VehicleLicenseResult.WordsResultBean, BaseViewHolder> {

    public ScanResultVehicleLicenseAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * The bean's fields are read directly rather than through getters. Null values appear as null
     * in the joined text.
     */
    @Override
    protected void convert(BaseViewHolder helper, VehicleLicenseResult.WordsResultBean item) {
        helper.setText(R.id.title, "品牌型号：" + item.ppxh);
        helper.setText(R.id.name, "车辆类型：" + item.cllx
                + "\n所有人：" + item.syr
                + "\n住址：" + item.zz
                + "\n使用性质：" + item.syxz
                + "\n车辆识别代号：" + item.clsbdm
                + "\n发动机号码：" + item.fdjhm
                + "\n注册日期：" + item.zcrq
                + "\n发证日期：" + item.fzsj);
    }
}
