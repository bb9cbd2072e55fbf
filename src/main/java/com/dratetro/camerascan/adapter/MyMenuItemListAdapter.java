/*
 * Fills each cell of a normal menu grid from one HomeMenu.DataBean: the title in black, the icon
 * loaded through ImageUtil, and the same shape_bg_menu background for every cell.
 * MyMenuListAdapter uses it as the inner adapter for each menu group.
 */
package com.dratetro.camerascan.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.entity.HomeMenu;
import com.dratetro.camerascan.utils.ImageUtil;
import com.xuexiang.xui.utils.ResUtils;

public class MyMenuItemListAdapter extends BaseQuickAdapter<HomeMenu.DataBean, BaseViewHolder> {

    public MyMenuItemListAdapter() {
        super(R.layout.item_menu_home);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeMenu.DataBean data) {
        fillItem(baseViewHolder, data);
    }

    protected void fillItem(BaseViewHolder helper, HomeMenu.DataBean item) {
        int position = helper.getAdapterPosition();
        helper.setText(R.id.item_content_mainTitle, item.getTitle());
        // The color is set again on every bind, so a reused cell always shows black text.
        helper.setTextColorRes(R.id.item_content_mainTitle, R.color.black);
        RelativeLayout iconLayout = helper.getView(R.id.item_parent);
        iconLayout.setBackground(getBackgroundDrawable(position));
        ImageView imageView = helper.getView(R.id.item_content_img);
        ImageUtil.loadImage(getContext(), item.getIcon(), imageView);
    }

    /**
     * The position argument plays no part in the result; every cell gets the same drawable.
     */
    private Drawable getBackgroundDrawable(int position) {
        return ResUtils.getResources().getDrawable(R.drawable.shape_bg_menu);
    }

}
