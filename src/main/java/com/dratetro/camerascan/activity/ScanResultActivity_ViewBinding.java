/*
 * Connects six views of a ScanResultActivity layout to that activity's fields, and clears those
 * fields again on unbind. The constructor must run after the layout is set, and unbind may be
 * called only once.
 */
package com.dratetro.camerascan.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetro.camerascan.R;
import com.google.android.material.appbar.AppBarLayout;
import com.xuexiang.xui.widget.textview.supertextview.SuperButton;

import uk.co.senab.photoview.PhotoView;

public class ScanResultActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it becomes null once unbind has run.
     */
    private ScanResultActivity target;

    /**
     * Each lookup throws an exception naming the field if the id is missing or the view has
     * another type, so a layout mismatch fails at bind time.
     */
    public ScanResultActivity_ViewBinding(ScanResultActivity target, View source) {
        this.target = target;

        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", PhotoView.class);
        target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", SuperButton.class);
    }

    @Override
    public void unbind() {
        ScanResultActivity target = this.target;
        // A second unbind arrives here with target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared first, so the binding no longer holds the activity after
        // unbinding.
        this.target = null;

        target.list = null;
        target.titlebar = null;
        target.appBarLayout = null;
        target.scrollView = null;
        target.img = null;
        target.copy = null;
    }
}
