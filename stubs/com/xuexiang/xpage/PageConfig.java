/* Replacement for XPage's PageConfig (library not served): a small working version with the members this app uses. */
package com.xuexiang.xpage;

import com.xuexiang.xpage.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面注册表：Application 启动时用页面列表初始化，openPage 只打开已注册的页面
 */
public final class PageConfig {

    private static final PageConfig sInstance = new PageConfig();

    private final List<PageInfo> mPages = new ArrayList<>();

    private PageConfig() {
    }

    public static PageConfig getInstance() {
        return sInstance;
    }

    /**
     * 注册页面
     */
    public void init(List<PageInfo> pages) {
        mPages.clear();
        mPages.addAll(pages);
    }

    /**
     * 按类名查找已注册的页面，未注册返回 null
     */
    public PageInfo getPage(String classPath) {
        for (PageInfo page : mPages) {
            if (page.getClassPath().equals(classPath)) {
                return page;
            }
        }
        return null;
    }
}
