/*
 * Hosts three tabs in a view pager that a bottom navigation bar drives. Setup registers the
 * install channel with the stats service, starts it and asks for an update check, then builds the
 * pages from the tab titles. A page swipe checks the menu item at the same position. A menu tap
 * finds its page by matching the item title against the title array, so menu order and titles must
 * match that array. A back press exits only when it is repeated within two seconds.
 */
package com.dratetro.camerascan.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.baidu.mobstat.StatService;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.meituan.android.walle.WalleChannelReader;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.core.BaseActivity;
import com.dratetro.camerascan.fragment.mine.MineFragment;
import com.dratetro.camerascan.fragment.scan.ScanFragment;
import com.dratetro.camerascan.fragment.scan.ScanHistoryFragment;
import com.dratetro.camerascan.utils.Utils;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xui.adapter.FragmentAdapter;
import com.xuexiang.xui.utils.StatusBarUtils;
import com.xuexiang.xutil.XUtil;
import com.xuexiang.xutil.common.ClickUtils;
import com.xuexiang.xutil.common.CollectionUtils;

/**
 * 主页
 *
 */
public class MainActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        BottomNavigationView.OnNavigationItemSelectedListener, ClickUtils.OnClick2ExitListener {
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.bottom_navigation)
    BottomNavigationViewEx bottomNavigation;

    /**
     * The order here sets the page order, and each entry must equal a menu item title for
     * navigation taps to work.
     */
    String[] tabTitles = {"首页","识别记录","我的"};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewPager();
        Utils.checkUpdate(this, false);
    }

    private void setupViewPager() {
        // The channel read from the installed package is passed to the stats service before it
        // starts.
        String channel = WalleChannelReader.getChannel(getApplicationContext());
        StatService.setAppChannel(getApplicationContext(), channel, true);
        StatService.start(this);

        StatusBarUtils.translucent(this);
        StatusBarUtils.setStatusBarLightMode(this);
        FragmentAdapter adapter = new FragmentAdapter<>(getSupportFragmentManager());
        // Pages are added in title order; a title with no matching case adds no page and would
        // shift the positions after it.
        for(String title:tabTitles) {
            switch (title) {
                case "首页":
                    adapter.addFragment(new ScanFragment(), title);
                    break;
                case "我的":
                    adapter.addFragment(new MineFragment(), title);
                    break;
                case "识别记录":
                    adapter.addFragment(new ScanHistoryFragment(), title);
                    break;
            }
        }
        // With three titles this keeps two offscreen pages, so every tab stays alive.
        viewPager.setOffscreenPageLimit(tabTitles.length - 1);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(this);
        bottomNavigation.setOnNavigationItemSelectedListener(this);
        bottomNavigation.enableAnimation(false);
        bottomNavigation.enableShiftingMode(false);
        bottomNavigation.enableItemShiftingMode(false);


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Assumes the menu has at least as many items as there are pages, in the same order.
        bottomNavigation.getMenu().getItem(position).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // An unknown title gives -1 and returns false, so the selection stays as it was.
        int index = CollectionUtils.arrayIndexOf(tabTitles, item.getTitle());
        if (index != -1) {
            viewPager.setCurrentItem(index, true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The first press calls onRetry, and a second press within 2000 ms calls onExit.
            ClickUtils.exitBy2Click(2000L, this);
        }
        // Back is consumed here; every other key (volume, ...) goes to the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * 再点一次退出
     */
    @Override
    public void onRetry() {
        XToastUtils.showToast("再按一次退出程序");
    }

    /**
     * 在指定的时间内连续第二次点击
     */
    @Override
    public void onExit() {
        XUtil.exitApp();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main_new;
    }

}
