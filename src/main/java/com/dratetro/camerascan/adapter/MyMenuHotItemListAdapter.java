/*
 * Fills each cell of the hot menu grid from one HomeMenu.DataBean. The cell gets the item's title
 * and its icon, loaded through ImageUtil, and the parent layout gets one of four background shapes
 * chosen from the cell's adapter position. The shapes cycle through all four across the grid.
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

public class MyMenuHotItemListAdapter extends BaseQuickAdapter<HomeMenu.DataBean, BaseViewHolder> {

    public MyMenuHotItemListAdapter() {
        super(R.layout.item_menu_home_hot);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HomeMenu.DataBean data) {
        fillItem(baseViewHolder, data);
    }

    protected void fillItem(BaseViewHolder helper, HomeMenu.DataBean item) {
        // If the holder is not attached, getAdapterPosition returns -1; in Java -1 % 4 is -1,
        // which reaches the default branch and gives shape_hot_1.
        int position = helper.getAdapterPosition();
        helper.setText(R.id.item_content_mainTitle, item.getTitle());
        RelativeLayout iconLayout = helper.getView(R.id.item_parent);
        iconLayout.setBackground(getBackgroundDrawable(position));
        ImageView imageView = helper.getView(R.id.item_content_img);
        ImageUtil.loadImage(getContext(), item.getIcon(), imageView);

    }

    private Drawable getBackgroundDrawable(int position) {
        // Position 0 gives shape_hot_1, 1 gives 2, 2 gives 3, 3 gives 4, and 4 starts again at 1.
        // For example, position 6 gives 6 % 4 = 2, so shape_hot_3.
        switch (position % 4) {
            case 1:
                return ResUtils.getResources().getDrawable(R.drawable.shape_hot_2);
            case 2:
                return ResUtils.getResources().getDrawable(R.drawable.shape_hot_3);
            case 3:
                return ResUtils.getResources().getDrawable(R.drawable.shape_hot_4);
            case 0:
            default:
                return ResUtils.getResources().getDrawable(R.drawable.shape_hot_1);
        }
    }

}
