/*
 * Shows membership price options with a price and remark on each row. Clicking a row posts its
 * position on the default event bus.
 */
package com.dratetro.camerascan.adapter.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.GetProductListResult;
import com.dratetro.camerascan.entity.event.PriceSelectEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 会员价格列表：选中项高亮，点选某项时发出 PriceSelectEvent
 */
public class PricesetAdapter extends BaseQuickAdapter<GetProductListResult, BaseViewHolder> {

    public PricesetAdapter() {
        super(R.layout.item_price);
        // The adapter only reports the position. The highlight changes only once a subscriber
        // updates the items' selected flags and refreshes the list.
        setOnItemClickListener((adapter, view, position) -> EventBus.getDefault().post(new PriceSelectEvent(position)));
    }

    @Override
    protected void convert(BaseViewHolder helper, GetProductListResult item) {
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        helper.setText(R.id.tv_remark, item.getRemark());
        // Sets the row's selected state, which the item layout can use for highlighting.
        helper.itemView.setSelected(item.isSelected());
    }
}
