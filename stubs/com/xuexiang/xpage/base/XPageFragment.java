/* Replacement for XPage's XPageFragment (library not served): a small working version with the members this app calls. */
package com.xuexiang.xpage.base;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.xuexiang.xpage.PageConfig;
import com.xuexiang.xpage.model.PageInfo;

/**
 * 页面基类
 */
public abstract class XPageFragment extends Fragment {

    /**
     * 在根布局中查找控件（视图创建之后可用）
     */
    public <T extends View> T findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    /**
     * 在页面容器 XPageActivity 中打开已注册的页面
     */
    public void openPage(Class<? extends Fragment> clazz) {
        if (PageConfig.getInstance().getPage(clazz.getName()) == null) {
            Log.e("XPage", "页面未注册: " + clazz.getName());
            return;
        }
        Intent intent = new Intent(requireContext(), XPageActivity.class);
        intent.putExtra(XPageActivity.KEY_PAGE_CLASS, clazz.getName());
        startActivity(intent);
    }

    /**
     * 注册表中的页面名，未注册返回空串
     */
    public String getPageName() {
        PageInfo page = PageConfig.getInstance().getPage(getClass().getName());
        return page == null ? "" : page.getName();
    }
}
