/*
 * Lists general text-recognition results, one recognised line per item under a fixed label.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.GeneralBasicResult;

/**
 * 文字识别的结果，每项一行文字
 */
public class ScanResultFourAdapter extends BaseQuickAdapter<GeneralBasicResult.WordsResultBean, BaseViewHolder> {

    public ScanResultFourAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * Each WordsResultBean becomes one row, so the row order follows the result list.
     */
    @Override
    protected void convert(BaseViewHolder helper, GeneralBasicResult.WordsResultBean item) {
        helper.setText(R.id.title, "识别文字：");
        helper.setText(R.id.name, item.getWords());
    }
}
