/*
 * Supplies the trending layout to its base page class, asks for no page transition animation,
 * returns no title bar and leaves view setup empty.
 */
package com.dratetro.camerascan.fragment.trending;

import com.dratetro.camerascan.R;
import com.dratetro.camerascan.core.BaseFragment;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xui.widget.actionbar.TitleBar;

@Page(anim = CoreAnim.none)
public class TrendingFragment extends BaseFragment {

    @Override
    protected TitleBar createTitleBar() {
        // Returns no title bar, so this page supplies none of its own.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_trending;
    }

    @Override
    protected void initViews() {

    }
}
