/* Replacement for BottomNavigationViewEx (library not served): a small working version over Material's
 * BottomNavigationView with the members this app calls. */
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

/**
 * 底部导航栏：可关掉选中动画与位移效果
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 选中项文字放大的动画：关掉时选中与未选中的文字同样大小
     */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        // In this stub, passing true changes nothing, whereas the library's true restores the
        // label scaling; after a false call both labels keep the Caption text appearance.
        if (!enable) {
            int caption = androidx.appcompat.R.style.TextAppearance_AppCompat_Caption;
            setItemTextAppearanceActive(caption);
            setItemTextAppearanceInactive(caption);
        }
        return this;
    }

    /**
     * 位移模式（只显示选中项的文字）：关掉时每一项都显示文字
     */
    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? NavigationBarView.LABEL_VISIBILITY_SELECTED : NavigationBarView.LABEL_VISIBILITY_LABELED);
        return this;
    }

    /**
     * 选中项水平移动的效果
     */
    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }
}
