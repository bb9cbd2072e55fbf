/*
 * Holds a fixed, lazily created list of page registrations, each pairing a title with a fragment
 * class name, a JSON parameter string and an animation. getInstance builds the one instance on
 * first call, whose constructor fills the list; getPages then hands that same list to every
 * caller.
 */
package com.xuexiang.xpage;

import com.xuexiang.xpage.enums.CoreAnim;
import com.xuexiang.xpage.model.PageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动注册页面的出入参配置类
 */
public class AppPageConfig {

    /**
     * 获取单例
     */
    public static AppPageConfig getInstance() {
        // The unlocked check skips the lock once built; the second check inside the lock stops two
        // threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (AppPageConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppPageConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * volatile lets threads reading without the lock see a fully built instance.
     */
    private static volatile AppPageConfig sInstance;

    private List<PageInfo> mPages = new ArrayList<>();

    private AppPageConfig() {
        // Pages are added in this order, which is the order getPages returns.
        mPages.add(new PageInfo("XPageWebViewFragment",
                "com.dratetro.camerascan.core.webview.XPageWebViewFragment",
                "{\"com.xuexiang.xuidemo.base.webview.key_url\":\"\"}", CoreAnim.slide, -1));
        mPages.add(new PageInfo("关于",
                "com.dratetro.camerascan.fragment.AboutFragment",
                "{\"\":\"\"}", CoreAnim.slide, -1));
        mPages.add(new PageInfo("我的",
                "com.dratetro.camerascan.fragment.mine.MineFragment",
                "{\"\":\"\"}", CoreAnim.slide, -1));
        mPages.add(new PageInfo("NewsFragment",
                "com.dratetro.camerascan.fragment.news.NewsFragment",
                "{\"\":\"\"}", CoreAnim.none, -1));
        mPages.add(new PageInfo("ProfileFragment",
                "com.dratetro.camerascan.fragment.profile.ProfileFragment",
                "{\"\":\"\"}", CoreAnim.none, -1));
        mPages.add(new PageInfo("扫描记录",
                "com.dratetro.camerascan.fragment.scan.ScanHistoryFragment",
                "{\"\":\"\"}", CoreAnim.slide, -1));
        mPages.add(new PageInfo("设置",
                "com.dratetro.camerascan.fragment.SettingsFragment",
                "{\"\":\"\"}", CoreAnim.slide, -1));
        mPages.add(new PageInfo("TrendingFragment",
                "com.dratetro.camerascan.fragment.trending.TrendingFragment",
                "{\"\":\"\"}", CoreAnim.none, -1));
    }

    /**
     * 获取页面信息列表
     */
    public List<PageInfo> getPages() {
        // Returns the live list, so changes made by one caller are seen by later callers.
        return mPages;
    }
}
