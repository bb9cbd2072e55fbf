/*
 * Wires UserCenterActivity's annotated fields to views looked up in the given root view and sends
 * btn_pay clicks to onViewClicked through a debouncing listener. unbind undoes this once, clearing
 * the fields and the click listener.
 */
package com.dratetro.camerascan.activity.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratetro.camerascan.R;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

public class UserCenterActivity_ViewBinding implements Unbinder {
    private UserCenterActivity target;

    /**
     * Kept so unbind can detach the click listener from the same view.
     */
    private View btnPayView;

    public UserCenterActivity_ViewBinding(final UserCenterActivity target, View source) {
        this.target = target;

        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.priceTitle = Utils.findRequiredViewAsType(source, R.id.price_title, "field 'priceTitle'", TextView.class);
        target.priceRecyleview = Utils.findRequiredViewAsType(source, R.id.price_recyleview, "field 'priceRecyleview'", RecyclerView.class);
        // Looked up once and used both for the btnPay field and as the click target; the
        // description string goes into the error raised when the view is absent.
        view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", SuperButton.class);
        btnPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserCenterActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.priceTitle = null;
        target.priceRecyleview = null;
        target.btnPay = null;

        // Removing the listener drops its reference to the activity.
        btnPayView.setOnClickListener(null);
        btnPayView = null;
    }
}
