/*
 * Lists bank-card recognition results, showing each ResultBean's bank name and card number with
 * fixed labels in the item_scan_result_three layout.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.BankcardResult;

public class ScanResultEightAdapter extends BaseQuickAdapter<BankcardResult.ResultBean, BaseViewHolder> {

    public ScanResultEightAdapter() {
        super(R.layout.item_scan_result_three);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankcardResult.ResultBean data) {
        fillBankInfo(baseViewHolder, data);
    }

    protected void fillBankInfo(BaseViewHolder helper, BankcardResult.ResultBean item) {
        // The title view gets the bank name and the name view gets the card number; a null field
        // shows as "null" after its label.
        helper.setText(R.id.title, "银行名称：" + item.getBank_name());
        helper.setText(R.id.name, "银行卡号：" + item.getBank_card_number());
    }
}
