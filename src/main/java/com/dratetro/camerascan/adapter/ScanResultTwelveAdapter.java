/*
 * Lists the recognised business card: the person's name as the title, then nine labelled contact
 * lines.
 */
package com.dratetro.camerascan.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.BusinessCard;

/**
 * 名片的识别结果
 */
public class ScanResultTwelveAdapter extends BaseQuickAdapter<BusinessCard.WordsResultBean, BaseViewHolder> {

    public ScanResultTwelveAdapter() {
        super(R.layout.item_scan_result_three);
    }

    /**
     * Reads the upper-case Lombok getters of BusinessCard. A field missing from the card shows as
     * null.
     */
    @Override
    protected void convert(BaseViewHolder helper, BusinessCard.WordsResultBean item) {
        helper.setText(R.id.title, "姓名：" + item.getNAME());
        helper.setText(R.id.name, "职位：" + item.getTITLE()
                + "\n公司：" + item.getCOMPANY()
                + "\n手机：" + item.getMOBILE()
                + "\n电话：" + item.getTEL()
                + "\n传真：" + item.getFAX()
                + "\n邮箱：" + item.getEMAIL()
                + "\n网址：" + item.getURL()
                + "\n地址：" + item.getADDR()
                + "\n邮编：" + item.getPC());
    }
}
