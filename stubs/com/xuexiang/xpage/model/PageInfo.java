/* Replacement for XPage's PageInfo (library not served): a small working version with the members this app uses. */
package com.xuexiang.xpage.model;

import com.xuexiang.xpage.enums.CoreAnim;

/**
 * 页面信息：只保存名称和类名，注册时不加载页面类
 */
public class PageInfo {

    private final String mName;
    private final String mClassPath;

    /**
     * params、anim、extra 在这里不使用（页面容器不传参数、不做切换动画）
     */
    public PageInfo(String name, String classPath, String params, CoreAnim anim, int extra) {
        mName = name;
        mClassPath = classPath;
    }

    public String getName() {
        return mName;
    }

    public String getClassPath() {
        return mClassPath;
    }
}
