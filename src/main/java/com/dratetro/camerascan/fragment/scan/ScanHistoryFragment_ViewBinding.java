/*
 * Copies the recycler view, the refresh layout and the stateful layout from the inflated view into
 * a ScanHistoryFragment by id, cast to their types; findRequiredViewAsType throws when any is
 * missing or of another type. unbind clears those three fields and the stored target.
 */
package com.dratetro.camerascan.fragment.scan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dratetro.camerascan.R;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;

public class ScanHistoryFragment_ViewBinding implements Unbinder {
    private ScanHistoryFragment target;

    public ScanHistoryFragment_ViewBinding(ScanHistoryFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLlStateful = Utils.findRequiredViewAsType(source, R.id.ll_stateful, "field 'mLlStateful'", StatefulLayout.class);
    }

    @Override
    public void unbind() {
        ScanHistoryFragment target = this.target;
        // Clearing target below lets this check reject a repeated unbind with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mRefreshLayout = null;
        target.mLlStateful = null;
    }
}
