/* Replacement for XUI's FragmentAdapter (library not served): a small working version with the members this app calls. */
package com.xuexiang.xui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的 Fragment 适配器（页面按 addFragment 的顺序排列）
 */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> mFragmentList = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public FragmentAdapter(FragmentManager fm) {
        // 旧行为：页面切换时回调 setUserVisibleHint（本应用的页面依赖它刷新）
        super(fm);
    }

    public FragmentAdapter<T> addFragment(T fragment, String title) {
        mFragmentList.add(fragment);
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }
}
