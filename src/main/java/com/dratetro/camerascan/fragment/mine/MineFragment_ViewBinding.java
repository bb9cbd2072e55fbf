/*
 * Connects MineFragment's view fields and click handlers to views in its layout, and undoes that
 * on unbind. The constructor finds each view by id in source and casts it to the field's type. For
 * the head image and the button it also sets debounced listeners that call the fragment's handler
 * methods. The two View fields keep those clickable views, so unbind can still detach their
 * listeners after it has nulled the fragment's fields. unbind works once; a second call throws.
 */
package com.dratetro.camerascan.fragment.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetro.camerascan.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;
import com.xuexiang.xui.widget.layout.XUIRelativeLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Kept apart from target.headImg because unbind nulls that field before it removes this view's
     * listener.
     */
    private View headImgView;

    private View btnTextView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // Throws, with a message naming this field and method, if the layout has no R.id.head_img.
        view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onHeadImgClicked'");
        target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", RadiusImageView.class);
        headImgView = view;
        // Butter Knife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // reaches onHeadImgClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeadImgClicked();
            }
        });
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.tips = Utils.findRequiredViewAsType(source, R.id.tips, "field 'tips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_text, "field 'btnText' and method 'onBtnTextClicked'");
        target.btnText = Utils.castView(view, R.id.btn_text, "field 'btnText'", SuperButton.class);
        btnTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBtnTextClicked();
            }
        });
        target.menuView = Utils.findRequiredViewAsType(source, R.id.menu_view, "field 'menuView'", LinearLayout.class);
        target.tipsLayout = Utils.findRequiredViewAsType(source, R.id.tips_layout, "field 'tipsLayout'", XUIRelativeLayout.class);
        target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A null target marks a binding already undone, so a repeated unbind fails at once and
        // does not touch the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headImg = null;
        target.name = null;
        target.tips = null;
        target.btnText = null;
        target.menuView = null;
        target.tipsLayout = null;
        target.headLayout = null;

        // Removing the listeners drops the anonymous classes' references to the fragment;
        // otherwise the views would keep the fragment reachable.
        headImgView.setOnClickListener(null);
        headImgView = null;
        btnTextView.setOnClickListener(null);
        btnTextView = null;
    }
}
