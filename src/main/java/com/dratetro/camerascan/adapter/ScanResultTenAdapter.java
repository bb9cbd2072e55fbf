/*
 * Lists results from the emblem side of an identity card: the issuing authority as the title, with
 * the issue and expiry dates below.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.IdcardSideResult;

/**
 * 身份证国徽面的识别结果
 */
public class ScanResultTenAdapter extends BaseQuickAdapter<IdcardSideResult.WordsResultBean, BaseViewHolder> {

    public ScanResultTenAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * Both dates are strings and appear exactly as returned.
     */
    @Override
    protected void convert(BaseViewHolder helper, IdcardSideResult.WordsResultBean item) {
        helper.setText(R.id.title, "签发机关：" + item.getQfjg());
        helper.setText(R.id.name, "签发日期：" + item.getQfrq()
                + "\n失效日期：" + item.getSxsj());
    }
}
