/*
 * Lists QR-code recognition results, one decoded text per item under a fixed label.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.QrcodeResult;

/**
 * 二维码识别的结果
 */
public class ScanResultSixAdapter extends BaseQuickAdapter<QrcodeResult.CodesResultBean, BaseViewHolder> {

    public ScanResultSixAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * The decoded text is shown exactly as returned.
     */
    @Override
    protected void convert(BaseViewHolder helper, QrcodeResult.CodesResultBean item) {
        helper.setText(R.id.title, "二维码内容：");
        helper.setText(R.id.name, item.getText());
    }
}
