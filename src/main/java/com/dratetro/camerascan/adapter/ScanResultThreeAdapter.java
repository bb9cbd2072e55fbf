/*
 * Lists animal, plant, dish or car recognition matches, showing each name with its confidence
 * score.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.AnimalDetectResult;

/**
 * 动物/植物/菜品/车辆识别的结果：名称、可信度
 */
public class ScanResultThreeAdapter extends BaseQuickAdapter<AnimalDetectResult.ResultBean, BaseViewHolder> {

    public ScanResultThreeAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * The score is a double printed with Java's default formatting, e.g. 0.5 shows as 可信度：0.5.
     */
    @Override
    protected void convert(BaseViewHolder helper, AnimalDetectResult.ResultBean item) {
        helper.setText(R.id.title, "名称：" + item.getName());
        helper.setText(R.id.name, "可信度：" + item.getScore());
    }
}
