/*
 * Lists licence-plate recognition results, one plate number per item under a fixed label.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.LicensePlateResult;

/**
 * 车牌识别的结果
 */
public class ScanResultSevenAdapter extends BaseQuickAdapter<LicensePlateResult.WordsResultBean, BaseViewHolder> {

    public ScanResultSevenAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * Only the plate number varies between rows.
     */
    @Override
    protected void convert(BaseViewHolder helper, LicensePlateResult.WordsResultBean item) {
        helper.setText(R.id.title, "车牌号码：");
        helper.setText(R.id.name, item.getNumber());
    }
}
