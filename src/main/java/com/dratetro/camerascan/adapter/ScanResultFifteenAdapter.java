/*
 * Lists household-register results, one person per item: the name as the title, then six labelled
 * lines.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.HouseholdRegisterResult;

/**
 * 户口本的识别结果
 */
public class ScanResultFifteenAdapter extends BaseQuickAdapter<HouseholdRegisterResult.WordsResultBean, BaseViewHolder> {

    public ScanResultFifteenAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * The lines are relationship, sex, ethnicity, birthday, birthplace and ID number, in that
     * order. A null value shows as null.
     */
    @Override
    protected void convert(BaseViewHolder helper, HouseholdRegisterResult.WordsResultBean item) {
        helper.setText(R.id.title, "姓名：" + item.getName());
        helper.setText(R.id.name, "户主或与户主关系：" + item.getRelationship()
                + "\n性别：" + item.getSex()
                + "\n民族：" + item.getNation()
                + "\n出生日期：" + item.getBirthday()
                + "\n出生地：" + item.getBirthAddress()
                + "\n身份证号：" + item.getCardNo());
    }
}
