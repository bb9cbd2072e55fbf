/*
 * Copies the banner and the two menu lists from the inflated view into the fields of a
 * ScanFragment, looked up by id and cast to their types; findRequiredViewAsType throws when one is
 * missing or of the wrong type. unbind nulls those three fields and the stored target.
 */
package com.dratetro.camerascan.fragment.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratetro.camerascan.R;
import com.xuexiang.xui.widget.banner.widget.banner.SimpleImageBanner;

public class ScanFragment_ViewBinding implements Unbinder {
    private ScanFragment target;

    public ScanFragment_ViewBinding(ScanFragment target, View source) {
        this.target = target;

        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", SimpleImageBanner.class);
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.list_hot = Utils.findRequiredViewAsType(source, R.id.list_hot, "field 'list_hot'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScanFragment target = this.target;
        // Because target is nulled below, a second unbind call lands here and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
        target.list = null;
        target.list_hot = null;
    }
}
