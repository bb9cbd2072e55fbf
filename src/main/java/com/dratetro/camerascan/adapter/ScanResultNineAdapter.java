/*
 * Lists results from the portrait side of an identity card: the name as the title, then sex,
 * ethnicity, birth date, address and ID number.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.IdcardResult;

/**
 * 身份证人像面的识别结果
 */
public class ScanResultNineAdapter extends BaseQuickAdapter<IdcardResult.WordsResultBean, BaseViewHolder> {

    public ScanResultNineAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * All five detail lines share one text view, separated by newlines.
     */
    @Override
    protected void convert(BaseViewHolder helper, IdcardResult.WordsResultBean item) {
        helper.setText(R.id.title, "姓名：" + item.getName());
        helper.setText(R.id.name, "性别：" + item.getSex()
                + "\n民族：" + item.getNation()
                + "\n出生：" + item.getBirthday()
                + "\n住址：" + item.getAddress()
                + "\n公民身份号码：" + item.getIdnumber());
    }
}
