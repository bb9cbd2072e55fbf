/*
 * Lists business-licence recognition results, one entry per item: the unit name as the title and
 * ten more fields as lines below it.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.BusinessLicenseResult;

/**
 * 营业执照的识别结果
 */
public class ScanResultElevenAdapter extends BaseQuickAdapter<BusinessLicenseResult.WordsResultBean, BaseViewHolder> {

    public ScanResultElevenAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * The fields are joined with newlines into a single text view, and a null field shows as the
     * word null, because Java string concatenation prints it that way.
     */
    @Override
    protected void convert(BaseViewHolder helper, BusinessLicenseResult.WordsResultBean item) {
        helper.setText(R.id.title, "单位名称：" + item.getDwmc());
        helper.setText(R.id.name, "类型：" + item.getLx()
                + "\n法人：" + item.getFr()
                + "\n地址：" + item.getDz()
                + "\n注册资本：" + item.getZczb()
                + "\n成立日期：" + item.getClrq()
                + "\n有效期：" + item.getYxq()
                + "\n经营范围：" + item.getJyfw()
                + "\n社会信用代码：" + item.getShxydm()
                + "\n证件编号：" + item.getZjbh()
                + "\n组成形式：" + item.getZcxs());
    }
}
