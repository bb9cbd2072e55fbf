/*
 * Shows each table-recognition result as the returned table address with .xls appended.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.TableRecognitionResult;

/**
 * 表格识别的结果：表格文件地址
 */
public class ScanResultFiveAdapter extends BaseQuickAdapter<TableRecognitionResult.ResultBean, BaseViewHolder> {

    public ScanResultFiveAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * A result_data of abc reads as abc.xls, and a null value gives null.xls.
     */
    @Override
    protected void convert(BaseViewHolder helper, TableRecognitionResult.ResultBean item) {
        helper.setText(R.id.title, "表格地址：");
        helper.setText(R.id.name, item.getResult_data() + ".xls");
    }
}
