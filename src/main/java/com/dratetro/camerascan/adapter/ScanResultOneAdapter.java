/*
 * Lists general recognition matches: the keyword as the title, and the category and score below
 * it.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.AdvancedResult;

/**
 * 全能识别的结果：名称、类别、可信度
 */
public class ScanResultOneAdapter extends BaseQuickAdapter<AdvancedResult.ResultBean, BaseViewHolder> {

    public ScanResultOneAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * The score is a double printed in Java's default format, e.g. 0.87 shows as 可信度：0.87.
     */
    @Override
    protected void convert(BaseViewHolder helper, AdvancedResult.ResultBean item) {
        helper.setText(R.id.title, "名称：" + item.getKeyword());
        helper.setText(R.id.name, "类别：" + item.getRoot()
                + "\n可信度：" + item.getScore());
    }
}
