/*
 * Lists landmark recognition results, one landmark name per item under a fixed label.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.LandmarkResult;

/**
 * 地标识别的结果
 */
public class ScanResultTwoAdapter extends BaseQuickAdapter<LandmarkResult.ResultBean, BaseViewHolder> {

    public ScanResultTwoAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * Only the landmark name varies between rows.
     */
    @Override
    protected void convert(BaseViewHolder helper, LandmarkResult.ResultBean item) {
        helper.setText(R.id.title, "地标名称：");
        helper.setText(R.id.name, item.getLandmark());
    }
}
