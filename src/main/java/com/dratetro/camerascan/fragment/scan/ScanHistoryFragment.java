/*
 * Shows the saved scan records from DatabaseHelper in a refreshable list and opens
 * ScanResultActivityV2 for a tapped record. Each refresh, resume or return to visibility queries
 * the database again and replaces histories, which both the adapter and openResult index. A pull
 * to refresh waits two seconds, then shows the list or the empty state and allows or blocks
 * loading more. A pull for more waits two seconds and asks the adapter to load from histories
 * until its item count reaches the list size.
 */
package com.dratetro.camerascan.fragment.scan;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.adapter.SmartViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dratetro.camerascan.R;
import com.dratetro.camerascan.activity.ScanResultActivityV2;
import com.dratetro.camerascan.adapter.ScanHistoryListAdapter;
import com.dratetro.camerascan.core.BaseFragment;
import com.dratetro.camerascan.db.DatabaseHelper;
import com.dratetro.camerascan.entity.ScanHistroyModel;
import com.dratetro.camerascan.utils.XToastUtils;
import com.xuexiang.xpage.annotation.Page;
import com.xuexiang.xui.widget.actionbar.TitleBar;
import com.xuexiang.xui.widget.statelayout.StatefulLayout;
import com.xuexiang.xutil.common.StringUtils;

import java.util.List;

/**
 * 扫描记录页面
 */
@Page(name = "扫描记录")
public class ScanHistoryFragment extends BaseFragment implements SmartViewHolder.OnItemClickListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private ScanHistoryListAdapter adapter;
    /**
     * Replaced by each query in initViews, checkStatus, onResume and setUserVisibleHint;
     * openResult reads the tapped position from it.
     */
    private List<ScanHistroyModel> histories;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.ll_stateful)
    StatefulLayout mLlStateful;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scan_history;
    }

    @Override
    protected TitleBar createTitleBar() {
        return null;
    }

    @Override
    protected void setListeners() {
        // adapter is created in initViews, so this throws if it runs before initViews.
        adapter.setOnItemClickListener((v, pos) -> {
            openResult(v, pos);
        });
    }

    /**
     * Looks the record up in histories by adapter position and passes its image path, scan type,
     * result, and idCardType parsed as an int with 0 as fallback; a null record opens nothing.
     */
    private void openResult(View v, int pos) {
        ScanHistroyModel model = histories.get(pos);
        if (model != null) {
            ScanResultActivityV2.launchForHistory(getContext(), model.getImgPath(), model.scanType,
                    model.scanResult, StringUtils.toInt(model.idCardType, 0));
        }
    }

    @Override
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter starts with the rows present now; later queries refresh it.
        histories = queryHistories();
        adapter = new ScanHistoryListAdapter(histories, getContext(), null);
        recyclerView.setAdapter(adapter);

        // refreshLayout and mRefreshLayout are found from the same view id, so both names
        // configure one SmartRefreshLayout.
        RefreshLayout refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setRefreshHeader(createHeader("WaveSwipeHeader"));
        mRefreshLayout.autoRefresh();
        //下拉刷新和上拉加载
        refreshLayout.setOnRefreshListener(pulledLayout -> onRefresh(refreshLayout, pulledLayout));
        refreshLayout.setOnLoadMoreListener(pulledLayout -> onLoadMore(pulledLayout));
        refreshLayout.autoRefresh();

    }

    /**
     * The listener's layout carries the 2000 ms delay; refreshData then re-queries and ends the
     * refresh on the outer layout.
     */
    private void onRefresh(RefreshLayout refreshLayout, RefreshLayout pulledLayout) {
        pulledLayout.getLayout().postDelayed(() -> {
            refreshData(refreshLayout);
        }, 2000);
    }

    /**
     * checkStatus returns only SUCCESS or EMPTY, so the ERROR and NO_NET cases do nothing;
     * finishRefresh runs after every branch to end the refresh indicator.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        switch (checkStatus()) {
            case SUCCESS:
                adapter.refresh(histories);
                mRefreshLayout.resetNoMoreData();
                mLlStateful.showContent();
                mRefreshLayout.setEnableLoadMore(true);
                break;
            case ERROR:

                break;
            case EMPTY:
                mLlStateful.showEmpty();
                //禁止上拉加载
                mRefreshLayout.setEnableLoadMore(false);
                break;
            case NO_NET:
                break;
        }
        refreshLayout.finishRefresh();
    }

    private void onLoadMore(RefreshLayout refreshLayout) {
        refreshLayout.getLayout().postDelayed(() -> {
            loadMoreData(refreshLayout);
        }, 2000);
    }

    private void loadMoreData(RefreshLayout refreshLayout) {
        // Example: with 12 histories and 12 adapter items, the all-loaded toast shows and
        // load-more is closed; with 5 adapter items, adapter.loadMore is called and loading ends
        // normally.
        if (adapter.getItemCount() >= histories.size()) {
            XToastUtils.showToast("数据全部加载完毕");
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            adapter.loadMore(histories);
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Builds a header by reflection from com.scwang.smartrefresh.header plus the given simple
     * name, e.g. "WaveSwipeHeader", through its Context constructor; any failure prints the stack
     * trace and returns null.
     */
    private RefreshHeader createHeader(String clazzName) {
        try {
            String packageName = "com.scwang.smartrefresh.header";
            return (RefreshHeader) Class.forName(packageName + "." + clazzName)
                    .getConstructor(Context.class)
                    .newInstance(getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private List<ScanHistroyModel> queryHistories() {
        return DatabaseHelper.getInstance(getContext()).queryAll();
    }

    /**
     * Re-queries, stores the result in histories, and maps a non-empty list to SUCCESS and an
     * empty one to EMPTY.
     */
    private ScanHistoryFragment.Status checkStatus() {
        histories = queryHistories();
        if (histories.size() > 0) {
            return ScanHistoryFragment.Status.SUCCESS;
        }
        return ScanHistoryFragment.Status.EMPTY;
    }

    private enum Status {
        SUCCESS,
        EMPTY,
        ERROR,
        NO_NET
    }

    @Override
    public void onResume() {
        super.onResume();
        // The second query only serves the null check; the adapter is refreshed with the list from
        // the first, and adapter stays null until initViews has run.
        histories = queryHistories();
        if (queryHistories() != null && adapter != null) {
            adapter.refresh(histories);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes only while resumed, since a fragment that is not yet resumed gets the same
        // refresh from onResume.
        if (isVisibleToUser) {
            if (isResumed()) {
                histories = queryHistories();
                if (queryHistories() != null && adapter != null) {
                    adapter.refresh(histories);
                }
            }
        }
    }

    @Override
    public void onItemClick(View v, int position) {

    }

}
