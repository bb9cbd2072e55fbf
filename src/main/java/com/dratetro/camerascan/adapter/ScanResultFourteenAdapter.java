/*
 * Lists passport recognition results: the holder's name as the title and ten labelled lines below
 * it.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.PassportResult;

/**
 * 护照的识别结果
 */
public class ScanResultFourteenAdapter extends BaseQuickAdapter<PassportResult.WordsResultBean, BaseViewHolder> {

    public ScanResultFourteenAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * Every value is concatenated as returned. For example, a name "A" gives the title 姓名：A, and a
     * missing issue place shows as 签发地点：null.
     */
    @Override
    protected void convert(BaseViewHolder helper, PassportResult.WordsResultBean item) {
        helper.setText(R.id.title, "姓名：" + item.getXm());
        helper.setText(R.id.name, "姓名拼音：" + item.getXmpy()
                + "\n性别：" + item.getXb()
                + "\n出生日期：" + item.getSr()
                + "\n出生地点：" + item.getCsdd()
                + "\n国家码：" + item.getGjm()
                + "\n护照号码：" + item.getHzhm()
                + "\n签发日期：" + item.getQfrq()
                + "\n有效期至：" + item.getYxqz()
                + "\n签发地点：" + item.getHzqfdd()
                + "\n签发机关：" + item.getQfjg());
    }
}
